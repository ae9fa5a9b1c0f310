/*
 * Shows a list of web links fetched from a server, with search, swipe to refresh and a web view
 * for each link. In onActivityCreated, loadWebLinks either posts a Volley request to the
 * get_weblink URL or, with no connection, shows "No Internet Connection". WebLinkResponseListener
 * parses the reply, attaches a new WebLinkAdapter and calls setupItemClick, while
 * WebLinkErrorListener shows the failure message. A tapped item reaches openWebView, which
 * configures a web view builder with the link's title and url and may show an interstitial ad.
 */
package com.quanonia.quanonia.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppUtils;
import app.ConnectivityChecker;
import app.ads.AdManager;
import core.helper.app.network.RequestQueueSingleton;

import com.android.volley.Request;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.quanonia.quanonia.R;

import java.util.ArrayList;

public class WebLinkFragment extends android.support.v4.app.Fragment {

    LinearLayout loadingLayout;
    TextView loadingLabel;
    RecyclerView webLinkList;
    SwipeRefreshLayout swipeRefresh;
    MaterialSearchView searchView;
    ArrayList<WebLink> webLinks;
    WebLink currentWebLink;
    WebLinkAdapter webLinkAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here so that onCreateOptionsMenu runs and attaches the web link search listener.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.activity_url_list, container, false);

        // The search view belongs to the activity and is shared with CourseFragment; both
        // fragments restyle it and set their own hint and listener.
        searchView = getActivity().findViewById(R.id.homeSearchView);
        searchView.setCloseIcon(getActivity().getResources().getDrawable(R.drawable.search_close_icon));
        searchView.setBackIcon(getActivity().getResources().getDrawable(R.drawable.search_back_icon));
        searchView.setBackground(getActivity().getDrawable(R.drawable.round_corner));

        loadingLayout = view.findViewById(R.id.loadingView);
        loadingLabel = view.findViewById(R.id.loadingLabel);
        // Shown until a response or an error replaces the label or hides the layout.
        loadingLabel.setText("Loading...");

        swipeRefresh = view.findViewById(R.id.swipeRefresh);

        webLinkList = view.findViewById(R.id.recyclerView);
        webLinkList.setLayoutManager(new LinearLayoutManager(getActivity()));
        webLinkList.setHasFixedSize(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh listener reloads through loadWebLinks, the same path as the first load.
        swipeRefresh.setOnRefreshListener(new WebLinkRefreshListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading happens here, after onCreateView has set up the views, because both the success
        // and failure paths write to them.
        loadWebLinks();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.action_menu, menu);

        MenuItem item = menu.findItem(R.id.search);
        searchView.setMenuItem(item);
        searchView.setHint("Search WebLinks...");
        searchView.setOnQueryTextListener(new WebLinkSearchListener(this));
    }

    @SuppressLint("SetTextI18n")
    final void loadWebLinks() {
        // With no connection, no request is sent and the list stays hidden until a later refresh
        // finds a connection.
        if (ConnectivityChecker.isConnected(getActivity())) {
            requestWebLinks();
        } else {
            loadingLabel.setText("No Internet Connection");
            webLinkList.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void requestWebLinks() {
        // Both listeners hold this fragment and update its views once Volley delivers a result.
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(
                Request.Method.POST,
                getResources().getString(R.string.get_weblink),
                new WebLinkResponseListener(this),
                new WebLinkErrorListener(this)
        );

        RequestQueueSingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    final void setupItemClick() {
        // Called after each new adapter is attached, because the touch listener is held by the
        // adapter.
        webLinkAdapter.setTouchListener(new WebLinkClickListener(this));
    }

    /**
     * The title and url come from the clicked item. The title and the url are each passed to the
     * builder, along with colors, a size in pixels and a callback bound to this fragment.
     */
    void openWebView(String title, String url) {
        com.thefinestartist.finestwebview.a_2.Builder webViewBuilder =
                new com.thefinestartist.finestwebview.a_2.Builder(getActivity());
        webViewBuilder.f(false);
        webViewBuilder.a(
                R.anim.fade_in_fast,
                R.anim.fade_out_medium,
                R.anim.fade_in_medium,
                R.anim.fade_out_fast
        );

        webViewBuilder.g(true);
        webViewBuilder.h(true);
        webViewBuilder.i(true);
        webViewBuilder.j(true);
        webViewBuilder.k(true);
        webViewBuilder.l(true);
        webViewBuilder.m(true);

        webViewBuilder.e(16);

        webViewBuilder.n(true);
        webViewBuilder.o(true);
        webViewBuilder.p(true);

        webViewBuilder.b(Environment.getDownloadCacheDirectory().toString());
        webViewBuilder.e(true);

        webViewBuilder.a(title);

        webViewBuilder.d(R.color.black);

        webViewBuilder.d(true);
        webViewBuilder.c(AppUtils.dpToPx(getActivity(), 2));

        webViewBuilder.a(true);
        webViewBuilder.b(true);
        webViewBuilder.c(true);

        webViewBuilder.a(R.color.material_grey);
        webViewBuilder.b(R.color.black);

        webViewBuilder.a(new WebViewCallback(this));
        webViewBuilder.c(url);

        // The interstitial here is shown only when AdManager.shouldShowAd returns true.
        if (AdManager.shouldShowAd()) {
            AdManager.showInterstitial(getActivity());
        }
    }
}
