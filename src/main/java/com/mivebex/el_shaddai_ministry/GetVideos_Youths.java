/*
 * Loads the videos of one youth category in the background and lists them, opening the YouTube
 * player on a click. doInBackground posts to "youthcat/" plus the category id and reads
 * video_category.videos from the reply. It fills six static parallel arrays on
 * Gallery_YouthsVideo_Activity at the same index per video. onPostExecute hides the progress bar,
 * binds a VideoAdapter_Videos to those arrays and sets a listener. The listener turns
 * Url[position] into a YouTube id, or shows a no-network dialog when offline.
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

public class GetVideos_Youths extends AsyncTask<Void, Integer, Void>
{

    private Context context;
    private Activity activity;
    private ProgressDialog dialog;
    /**
     * Category id appended to the "youthcat/" path of the request.
     */
    private String Cat_Id_Sel;

    public GetVideos_Youths(Activity activity, String catid)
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
    protected Void doInBackground(Void... voids) {
        // No connectivity check is made first; an offline failure reaches the catch below like a
        // malformed reply.
        try
        {
            JSON conect_json = new JSON();
            String res = conect_json.sendPostRequest("youthcat/"+Cat_Id_Sel, "");
            Log.i("result video", "result video" + res);
            // getJSONObject and getJSONArray throw when video_category or videos is absent, which
            // also sends control to the catch.
            JSONObject mainjson = new JSONObject(res);
            JSONObject vidcat = mainjson.getJSONObject("video_category");
            JSONArray Data = vidcat.getJSONArray("videos");
            // Sized to the reply and filled at the same index, so list position i later finds its
            // own URL in Url[i].
            Gallery_YouthsVideo_Activity.Id = new String[Data.length()];
            Gallery_YouthsVideo_Activity.Name = new String[Data.length()];
            Gallery_YouthsVideo_Activity.Thumb = new String[Data.length()];
            Gallery_YouthsVideo_Activity.Des = new String[Data.length()];
            Gallery_YouthsVideo_Activity.Url = new String[Data.length()];
            Gallery_YouthsVideo_Activity.Date = new String[Data.length()];

            for (int i = 0; i < Data.length(); i++) {
                JSONObject Object = new JSONObject(Data.getJSONObject(i).toString());
                Gallery_YouthsVideo_Activity.Name[i] = Object.getString("title");
                Gallery_YouthsVideo_Activity.Id[i] = Object.getString("id");
                Gallery_YouthsVideo_Activity.Thumb[i] = Object.getString("thumbnail");
                Gallery_YouthsVideo_Activity.Des[i] = Object.getString("description");
                Gallery_YouthsVideo_Activity.Url[i] = Object.getString("url");
                Gallery_YouthsVideo_Activity.Date[i] = Object.getString("creation_time");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A failed request or reply leaves no videos, not those of an earlier load.
            Gallery_YouthsVideo_Activity.Id = Gallery_YouthsVideo_Activity.Name = Gallery_YouthsVideo_Activity.Thumb = Gallery_YouthsVideo_Activity.Des = Gallery_YouthsVideo_Activity.Url = Gallery_YouthsVideo_Activity.Date = new String[0];
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        Gallery_YouthsVideo_Activity.pb.setVisibility(View.INVISIBLE);
        // The adapter is bound only when there is an activity, but the click listener below is
        // installed either way.
        if (activity!=null) {
            VideoAdapter_Videos adapter1=new VideoAdapter_Videos(activity,Gallery_YouthsVideo_Activity.Name, Gallery_YouthsVideo_Activity.Thumb,Gallery_YouthsVideo_Activity.Url,Gallery_YouthsVideo_Activity.Date,Gallery_YouthsVideo_Activity.Id);
            Gallery_YouthsVideo_Activity.list.setAdapter(adapter1);
        }
        Gallery_YouthsVideo_Activity.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Connectivity is checked at click time, since it may differ from when the list
                // loaded.
                if (Utils.isNetworkAvailable(activity)) {
                    try {
                        final String videoId = YouTubePlayerActivity.getYouTubeVideoId(Gallery_YouthsVideo_Activity.Url[position]);


                        Intent in = new Intent(activity, YouTubePlayerActivity.class);
                        in.putExtra("video_id", videoId);
                        // FLAG_ACTIVITY_NO_HISTORY keeps the player out of the back stack once the
                        // user leaves it.
                        in.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        activity.startActivity(in);
                    } catch(Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "There was an error initializing the YouTubePlayer", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Offline, a title-less dialog from dialog_nonetwork is shown, and its OK text
                    // view closes it.
                    final Dialog alert = new Dialog(activity);
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.setContentView(R.layout.dialog_nonetwork);
                    alert.show();
                    TextView no_net =(TextView)alert.findViewById(R.id.nonet_tv_id);
                    TextView ok= (TextView)alert.findViewById(R.id.ok_tv_id);
                    // The Oxygen-Light font from FontCache is applied only to the message text.
                    Typeface myFont= FontCache.get("Oxygen-Light.ttf", activity);
                    no_net.setTypeface(myFont);

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.cancel();
                        }
                    });
                }
            }
        });
    }
}
