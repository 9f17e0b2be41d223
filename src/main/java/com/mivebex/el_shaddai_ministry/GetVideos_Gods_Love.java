/*
 * Loads the videos of one category and keeps a copy in the "love_db" table of
 * Gallery_GodsLove_Activity.dh, so the list can still be shown offline. Online, doInBackground
 * posts to "vidcat/" plus the category id and fills six static parallel arrays from
 * video_category.videos. It replaces the table's rows with title, description, creation time and
 * thumbnail for each video. Offline, it posts a task to the UI thread that rebuilds the arrays
 * from the table, or shows a no-network dialog when the table is empty. onPostExecute then binds a
 * VideoAdapter_Videos to the arrays, and a row click opens the YouTube player only when online.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetVideos_Gods_Love extends AsyncTask<Void, Integer, Void>
{
    private Context context;
    private Activity activity;
    private ProgressDialog dialog;
    /**
     * Category id appended to the "vidcat/" path of the request.
     */
    private String Cat_Id_Sel;

    public GetVideos_Gods_Love(Activity activity, String catid)
    {
        this.activity = activity;
        this.Cat_Id_Sel = catid;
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
        // The connectivity check decides the source: the server with a fresh copy saved, or the
        // saved copy alone.
        if (Utils.isNetworkAvailable(activity))
        {
            try
            {
                JSON conect_json = new JSON();
                String res = conect_json.sendPostRequest("vidcat/" + Cat_Id_Sel, "");
                Log.i("result video", "result video" + res);
                JSONObject mainjson = new JSONObject(res);
                JSONObject vidcat = mainjson.getJSONObject("video_category");
                JSONArray Data = vidcat.getJSONArray("videos");
                // The stored copy is cleared only once a new list has come, so a failed fetch
                // keeps it for offline use.
                Gallery_GodsLove_Activity.dh.clearall("love_db");
                Gallery_GodsLove_Activity.Id = new String[Data.length()];
                Gallery_GodsLove_Activity.Name = new String[Data.length()];
                Gallery_GodsLove_Activity.Thumb = new String[Data.length()];
                Gallery_GodsLove_Activity.Des = new String[Data.length()];
                Gallery_GodsLove_Activity.Url = new String[Data.length()];
                Gallery_GodsLove_Activity.Date = new String[Data.length()];

                for (int i = 0; i < Data.length(); i++)
                {
                    JSONObject Object = new JSONObject(Data.getJSONObject(i).toString());
                    Gallery_GodsLove_Activity.Name[i] = Object.getString("title");
                    Gallery_GodsLove_Activity.Id[i] = Object.getString("id");
                    Gallery_GodsLove_Activity.Thumb[i] = Object.getString("thumbnail");
                    Gallery_GodsLove_Activity.Des[i] = Object.getString("description");
                    Gallery_GodsLove_Activity.Url[i] = Object.getString("url");
                    Gallery_GodsLove_Activity.Date[i] = Object.getString("creation_time");

                    // Each video is saved as soon as it is parsed, so if a later item throws, the
                    // table holds only the items before it while the arrays are reset to empty
                    // below.
                    Gallery_GodsLove_Activity.dh.addfav(1, Gallery_GodsLove_Activity.Name[i], Gallery_GodsLove_Activity.Des[i], Gallery_GodsLove_Activity.Date[i], Gallery_GodsLove_Activity.Thumb[i], "love_db");
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // A failed request or reply leaves no videos, not those of an earlier load.
                Gallery_GodsLove_Activity.Id = Gallery_GodsLove_Activity.Name = Gallery_GodsLove_Activity.Thumb = Gallery_GodsLove_Activity.Des = Gallery_GodsLove_Activity.Url = Gallery_GodsLove_Activity.Date = new String[0];
            }
        }
        else
        {
            // The table read and any dialog run on the UI thread. The task is posted before
            // doInBackground returns, so it runs ahead of onPostExecute, and the arrays are filled
            // when the adapter is built.
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    List<String> Data_Title = new ArrayList<String>();
                    List<String> Data_Dec = new ArrayList<String>();
                    List<String> Data_Date = new ArrayList<String>();
                    List<String> Data_Image = new ArrayList<String>();
                    // The four saved fields come back as separate lists, one per index 2 to 5, in
                    // the same order addfav received them.
                    Data_Title = Gallery_GodsLove_Activity.dh.getData(2, "love_db");
                    Data_Dec = Gallery_GodsLove_Activity.dh.getData(3, "love_db");
                    Data_Date = Gallery_GodsLove_Activity.dh.getData(4, "love_db");
                    Data_Image = Gallery_GodsLove_Activity.dh.getData(5, "love_db");

                    // Url and Id are not stored, so they are rebuilt empty and no stored video
                    // plays as another.
                    if (Data_Title.size() != 0)
                    {
                        Gallery_GodsLove_Activity.Url = new String[Data_Title.size()];
                        Gallery_GodsLove_Activity.Id = new String[Data_Title.size()];
                        Gallery_GodsLove_Activity.Name = new String[Data_Title.size()];
                        // Des, Date and Thumb are sized from their own lists, while Name, Url and
                        // Id follow the title count.
                        Gallery_GodsLove_Activity.Des = new String[Data_Dec.size()];
                        Gallery_GodsLove_Activity.Date = new String[Data_Date.size()];
                        Gallery_GodsLove_Activity.Thumb = new String[Data_Image.size()];

                        for (int i = 0; i < Data_Title.size(); i++)
                        {
                            Gallery_GodsLove_Activity.Name[i] = Data_Title.get(i);
                        }
                        for (int i = 0; i < Data_Dec.size(); i++)
                        {
                            Gallery_GodsLove_Activity.Des[i] = Data_Dec.get(i);
                        }
                        for (int i = 0; i < Data_Date.size(); i++)
                        {
                            Gallery_GodsLove_Activity.Date[i] = Data_Date.get(i);
                        }
                        for (int i = 0; i < Data_Image.size(); i++)
                        {
                            Gallery_GodsLove_Activity.Thumb[i] = Data_Image.get(i);
                        }
                    }
                    else
                    {
                        // With no saved rows and no network there is nothing to list, so a
                        // title-less dialog from dialog_nonetwork is shown instead; its OK text
                        // view closes it.
                        final Dialog alert = new Dialog(activity);
                        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alert.setContentView(R.layout.dialog_nonetwork);
                        alert.show();
                        TextView no_net = (TextView) alert.findViewById(R.id.nonet_tv_id);
                        TextView ok = (TextView) alert.findViewById(R.id.ok_tv_id);
                        // The Oxygen-Light font from FontCache is applied only to the message
                        // text.
                        Typeface myFont = FontCache.get("Oxygen-Light.ttf", activity);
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
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        Gallery_GodsLove_Activity.pb.setVisibility(View.INVISIBLE);
        // The adapter is bound only when there is an activity, but the click listener below is
        // installed either way.
        if (activity != null)
        {
            VideoAdapter_Videos adapter1 = new VideoAdapter_Videos(activity, Gallery_GodsLove_Activity.Name, Gallery_GodsLove_Activity.Thumb, Gallery_GodsLove_Activity.Url, Gallery_GodsLove_Activity.Date, Gallery_GodsLove_Activity.Id);
            Gallery_GodsLove_Activity.list.setAdapter(adapter1);
        }
        // Row position indexes Url directly, which holds because the adapter was built from the
        // same arrays in the same order.
        Gallery_GodsLove_Activity.list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Playback needs the network even when the list came from the saved copy, so
                // offline clicks only show a toast.
                if (Utils.isNetworkAvailable(activity))
                {
                    try
                    {
                        final String videoId = YouTubePlayerActivity.getYouTubeVideoId(Gallery_GodsLove_Activity.Url[position]);
                        Intent in = new Intent(activity, YouTubePlayerActivity.class);
                        in.putExtra("video_id", videoId);
                        // FLAG_ACTIVITY_NO_HISTORY keeps the player out of the back stack once the
                        // user leaves it.
                        in.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        activity.startActivity(in);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Toast.makeText(activity, "There was an error initializing the YouTubePlayer", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(activity, "No network connection.Video cannot be viewed in offline mode", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
