package com.quanonia.quanonia.changelog;

import android.view.View;

import com.android.volley.Response;

import app.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the changelog response into entries and shows the list.
 */
class ChangelogResponseListener implements Response.Listener<String> {
    final Changelog activity;

    ChangelogResponseListener(Changelog changelog) {
        activity = changelog;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // optJSONArray returns null when "response" is missing. Then length() throws, and the
            // catch below reports it as the error listener does.
            JSONArray array = object.optJSONArray("response");
            for (int i = 0; i < array.length(); i++) {
                // A missing id, date or desc throws partway through; no adapter is set.
                JSONObject main = array.getJSONObject(i);
                activity.currentChangelog = new ChangelogEntry(
                        main.getInt("id"),
                        main.getString("date"),
                        main.getString("desc")
                );
                activity.changelogs.add(activity.currentChangelog);
            }
            activity.adapter = new ChangelogAdapter(activity, activity.changelogs);
            activity.recyclerView.setAdapter(activity.adapter);
            // The stored count is the full list size, including any entries already in the list
            // before this call.
            new AppUtils(activity).setChangelogCount(activity.adapter.getItemCount());
            // The progress bar is hidden only after the adapter is attached.
            activity.progressBar.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            new ChangelogErrorListener(activity).onErrorResponse(new com.android.volley.ParseError(e));
        }
    }
}
