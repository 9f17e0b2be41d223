/*
 * Loads the videos of one category in the background and shows them in a list that opens the
 * YouTube player. doInBackground posts to "vidcat/" plus the category id and reads
 * video_category.videos from the reply. It fills six static parallel arrays on
 * Gallery_Videos_Activity, one entry per video, at the same index. onPostExecute hides the
 * progress bar, binds a VideoAdapter_Videos to those arrays and sets a click listener. The
 * listener turns Url[position] into a YouTube id, or shows a no-network dialog when offline.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivebex.el_shaddai_ministry.adapter.VideoAdapter_Videos;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;
import com.mivebex.el_shaddai_ministry.helperclass.YouTubePlayerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetVideos extends AsyncTask<Void, Integer, Void>
{
    private Context context;
    private Activity activity;
    private ProgressDialog dialog;
    /**
     * Category id appended to the "vidcat/" path of the request.
     */
    private String Cat_Id_Sel;

    public GetVideos(Activity activity, String catid)
    {
        this.activity=activity;
        this.Cat_Id_Sel=catid;
        this.context = activity;
        this.dialog = new ProgressDialog(context);

    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Void... voids)
    {
        // No connectivity check is made before the request; an offline failure ends in the catch
        // below like any other error.
        try
        {
            JSON conect_json = new JSON();
            String res = conect_json.sendPostRequest("vidcat/"+Cat_Id_Sel, "");
            Log.i("result video", "result video" + res);
            // getJSONObject and getJSONArray throw when video_category or videos is missing, which
            // also sends control to the catch.
            JSONObject mainjson = new JSONObject(res);
            JSONObject vidcat = mainjson.getJSONObject("video_category");
            JSONArray Data = vidcat.getJSONArray("videos");
            // Six arrays are sized to the reply and filled at the same index, so the list position
            // later indexes Url for the same video.
            Gallery_Videos_Activity.Id = new String[Data.length()];
            Gallery_Videos_Activity.Name = new String[Data.length()];
            Gallery_Videos_Activity.Thumb = new String[Data.length()];
            Gallery_Videos_Activity.Des = new String[Data.length()];
            Gallery_Videos_Activity.Url = new String[Data.length()];
            Gallery_Videos_Activity.Date = new String[Data.length()];

            for (int i = 0; i < Data.length(); i++)
            {
                JSONObject Object = new JSONObject(Data.getJSONObject(i).toString());
                Gallery_Videos_Activity.Name[i] = Object.getString("title");
                Gallery_Videos_Activity.Id[i] = Object.getString("id");
                Gallery_Videos_Activity.Thumb[i] = Object.getString("thumbnail");
                Gallery_Videos_Activity.Des[i] = Object.getString("description");
                Gallery_Videos_Activity.Url[i] = Object.getString("url");
                Gallery_Videos_Activity.Date[i] = Object.getString("creation_time");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A failed request or reply leaves no videos, not those of an earlier load.
            Gallery_Videos_Activity.Id = Gallery_Videos_Activity.Name = Gallery_Videos_Activity.Thumb = Gallery_Videos_Activity.Des = Gallery_Videos_Activity.Url = Gallery_Videos_Activity.Date = new String[0];
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        Gallery_Videos_Activity.pb.setVisibility(View.INVISIBLE);
        // The adapter is bound only when there is an activity, but the click listener below is
        // installed either way.
        if (activity!=null)
        {
            VideoAdapter_Videos adapter1=new VideoAdapter_Videos(activity,Gallery_Videos_Activity.Name, Gallery_Videos_Activity.Thumb,Gallery_Videos_Activity.Url,Gallery_Videos_Activity.Date,Gallery_Videos_Activity.Id);
            Gallery_Videos_Activity.list.setAdapter(adapter1);
        }
        // A click on row position plays the video at index position of Url, which holds because
        // the adapter is built from these arrays in the same order.
        Gallery_Videos_Activity.list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Connectivity is checked again at click time, since it may have changed after the
                // list loaded.
                if (Utils.isNetworkAvailable(activity))
                {
                    try
                    {
                        final String videoId = YouTubePlayerActivity.getYouTubeVideoId(Gallery_Videos_Activity.Url[position]);
                        Intent in = new Intent(activity, YouTubePlayerActivity.class);
                        in.putExtra("video_id", videoId);
                        // FLAG_ACTIVITY_NO_HISTORY keeps the player out of the back stack once the
                        // user leaves it.
                        in.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        activity.startActivity(in);

                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        Toast.makeText(activity, "There was an error initializing the YouTubePlayer", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    // Offline, a title-less dialog from dialog_nonetwork is shown, and its OK text
                    // view closes it.
                    final Dialog alert = new Dialog(activity);
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.setContentView(R.layout.dialog_nonetwork);
                    alert.show();
                    TextView no_net =(TextView)alert.findViewById(R.id.nonet_tv_id);
                    TextView ok= (TextView)alert.findViewById(R.id.ok_tv_id);
                    // The Oxygen-Light font comes from FontCache and is applied only to the
                    // message text, not to the OK label.
                    Typeface myFont= FontCache.get("Oxygen-Light.ttf", activity);
                    no_net.setTypeface(myFont);

                    ok.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            alert.cancel();
                        }
                    });
                }
            }
        });
    }
}
