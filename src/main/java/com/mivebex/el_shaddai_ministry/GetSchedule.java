/*
 * Loads one day's schedule in the background, then deletes today's stored alarms whose time has
 * passed. doInBackground posts to the "schedule" endpoint through JSON and reads the array stored
 * under the week key. It fills the static parallel arrays on Tv_Schedule index by index, and falls
 * back to a single "No Schedules" row with time "00" when there is no data. When the date given to
 * the constructor is today, it reads this week's alarm times from Tv_Schedule.dh and deletes each
 * one at or before the current minute. onPostExecute then hides the loading view and gives the
 * titles and times to a new ScheduleAdapter on Tv_Schedule.list.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSchedule extends AsyncTask<Void, Integer, Void>
{
    private Activity activity;
    AlertDialog alert;
    /**
     * week picks both the key read from the reply and the alarm table "Tv_schedule" + week; date
     * is compared with today's date in dd-MM-yyyy form.
     */
    private String week, date;
    /**
     * Hour (0 to 23) and minute of the stored alarm being checked, rewritten for each entry in the
     * pruning loop.
     */
    int hour_l, minute_l;
    private String[] database_get_date;

    public GetSchedule(Activity activity, String week, String date)
    {
        this.activity = activity;
        this.week = week;
        this.date = date;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids)
    {
        // Offline, nothing is fetched or pruned, so the Tv_Schedule arrays keep what they last
        // held, and onPostExecute still shows them.
        if (Utils.isNetworkAvailable(activity))
        {
            try
            {
                JSON conect_json = new JSON();
                String json = conect_json.sendPostRequest("schedule", "");
                Log.i("result news", "result news" + json);

                if (json != null)
                {
                    JSONObject main = new JSONObject(json);
                    // get throws when the key is absent, so a missing day lands in the catch block
                    // below, which shows the "No Schedules" row as well.
                    Object entries = main.get(week);

                    // A week value that exists but is not an array, such as a string or an object,
                    // also gets the placeholder row.
                    if (entries instanceof JSONArray)
                    {
                        JSONArray array = main.getJSONArray(week);
                        String underTest = array.getClass().getName();
                        Log.i("thing is a", "thing is a" + underTest);
                        // The six arrays are sized to the reply and filled at the same index, so
                        // entry i of each one describes the same item.
                        Tv_Schedule.ID = new String[array.length()];
                        Tv_Schedule.title = new String[array.length()];
                        Tv_Schedule.date = new String[array.length()];
                        Tv_Schedule.time = new String[array.length()];
                        Tv_Schedule.month = new String[array.length()];
                        Tv_Schedule.day = new String[array.length()];

                        // getString throws on a missing field, which ends in the catch block below.
                        for (int i = 0; i < array.length(); i++)
                        {
                            JSONObject jsonObject = array.getJSONObject(i);
                            Tv_Schedule.ID[i] = jsonObject.getString("id");
                            Tv_Schedule.title[i] = jsonObject.getString("title");
                            Tv_Schedule.date[i] = jsonObject.getString("date");
                            Tv_Schedule.month[i] = jsonObject.getString("month");
                            Tv_Schedule.time[i] = jsonObject.getString("time");
                            Tv_Schedule.day[i] = jsonObject.getString("day");
                            Log.i("test", "title " + Tv_Schedule.title[i]);
                        }
                    }
                    else
                    {
                        Log.i("no data", "no data ");
                        Tv_Schedule.ID = new String[1];
                        Tv_Schedule.title = new String[1];
                        Tv_Schedule.date = new String[1];
                        Tv_Schedule.time = new String[1];
                        Tv_Schedule.month = new String[1];
                        Tv_Schedule.day = new String[1];
                        // The placeholder sets only title and time, the two arrays the adapter
                        // reads; the other arrays hold a single null entry.
                        Tv_Schedule.title[0] = "No Schedules";
                        Tv_Schedule.time[0] = "00";
                    }
                }
                else
                {
                    Log.i("no data", "no data ");
                    Tv_Schedule.ID = new String[1];
                    Tv_Schedule.title = new String[1];
                    Tv_Schedule.date = new String[1];
                    Tv_Schedule.time = new String[1];
                    Tv_Schedule.month = new String[1];
                    Tv_Schedule.day = new String[1];
                    Tv_Schedule.title[0] = "No Schedules";
                    Tv_Schedule.time[0] = "00";
                }
            }
            catch (Throwable t)
            {
                // Any failure, including a missing week key, is logged, and the day shows the
                // same "No Schedules" row as when nothing came back.
                Log.e("result news", t.getMessage(), t);
                // Only title and time are replaced here, so the other arrays keep whatever they
                // held before.
                Tv_Schedule.title = new String[] { "No Schedules" };
                Tv_Schedule.time = new String[] { "00" };
            }

            // The clock is read after the fetch, so an alarm that passes while the request is
            // running is still caught.
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            String formattedDate = df.format(cal.getTime());
            String date_today = formattedDate.toString();
            int hourofday = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);

            // Remove today's stored alarms whose time has already passed
            if (date.equals(date_today))
            {
                List<String> Data_time = new ArrayList<String>();
                Data_time = Tv_Schedule.dh.getData(3, "Tv_schedule" + week);
                Tv_Schedule.data_alram_time = new String[Data_time.size()];
                for (int i = 0; i < Data_time.size(); i++)
                {
                    Tv_Schedule.data_alram_time[i] = Data_time.get(i);
                }

                for (int i = 0; i < Tv_Schedule.data_alram_time.length; i++)
                {
                    String time_l = Tv_Schedule.data_alram_time[i].toString();
                    // Each stored time is read as "h:mm AM" or "h:mm PM", and the two characters
                    // after the colon give the minute, so "9:05 PM" gives minute 5.
                    minute_l = Integer.parseInt(time_l.substring(time_l.indexOf(":") + 1, time_l.indexOf(":") + 3));
                    // The 12-hour time becomes 24-hour: "9:05 PM" gives 21, "12:30 PM" stays 12,
                    // "12:15 AM" becomes 0, and other AM hours are kept as read.
                    if (time_l.contains("PM"))
                    {
                        hour_l = Integer.parseInt(time_l.substring(0, time_l.indexOf(":")));
                        if (hour_l == 12)
                        {
                            hour_l = hour_l;
                        }
                        else
                        {
                            hour_l += 12;
                        }
                    }
                    else
                    {
                        hour_l = Integer.parseInt(time_l.substring(0, time_l.indexOf(":")));
                        if (hour_l == 12)
                        {
                            hour_l = 0;
                        }
                    }

                    // An alarm goes once the clock has reached its minute. At 21:05, "9:05 PM"
                    // (21:05) is deleted because the minutes are equal, while "9:06 PM" is kept.
                    if (hourofday > hour_l || (hourofday == hour_l && minute >= minute_l))
                    {
                        // The stored time text itself and this week's table name are passed, the
                        // same pair the list was read with.
                        Tv_Schedule.dh.delete(Tv_Schedule.data_alram_time[i], "Tv_schedule" + week);
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        // This runs on the UI thread after doInBackground returns, so it is the first point at
        // which the static arrays are read by the view.
        Tv_Schedule.loading.setVisibility(View.GONE);

        // The adapter receives only the title and time arrays, plus date and week, so the other
        // parsed fields never reach the list.
        ScheduleAdapter adapter2 = new ScheduleAdapter(activity, Tv_Schedule.title, Tv_Schedule.time, date, week);
        Tv_Schedule.list.setAdapter(adapter2);
    }
}
