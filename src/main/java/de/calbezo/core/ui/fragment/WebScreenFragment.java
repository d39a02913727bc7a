/*
 * Shows web content inside a NestedScrollView with a delayed loading indicator, as a base for
 * screens that subclasses complete. initViews finds the views, registers the "ScrollView" bridge,
 * configures the WebView through setupWebView and loads the initial URL. loadRemoteHtml instead
 * downloads a page on a worker thread, adds the font CSS and hands it to loadHtml, falling back to
 * the plain URL if the download fails. loadHtmlWithBase injects a script that turns in-page anchor
 * links into bridge calls, which scroll the outer scroll view. PageWebViewClient hides the
 * indicator when a page finishes and shows an error page if loading fails before any page has
 * finished.
 */
package de.calbezo.core.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.Keep;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.calbezo.core.base.AppContext;
import de.calbezo.core.base.ErrorLogger;
import de.calbezo.core.base.StorageUtil;
import de.calbezo.core.base.WebViewSetup;
import de.calbezo.core.ui.R;
import de.calbezo.core.ui.activity.ScreenAction;
import de.calbezo.core.ui.util.FontSetup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class WebScreenFragment extends BaseFragment {
    /**
     * Replaced by recreateWebView, so other code should read it through getWebView each time
     * rather than keep its own reference.
     */
    private WebView webView;
    private NestedScrollView scrollView;
    private View loadingView;
    private static final int SHOW_DELAY_MS = 500;
    /**
     * True from a delayed VISIBLE request until any other visibility is set; the posted runnable
     * checks it before showing.
     */
    private boolean showPending;

    @Override
    public String getScreenTitle() {
        if (getScreenType() == null) {
            return null;
        }

        // Capitalize each space-separated word of the type's name
        StringBuilder title = new StringBuilder();
        // Each space-separated word keeps its first character and lowercases the rest, so a type
        // named "HELP" gives " Help", and the leading space is cut off below.
        for (String word : getScreenType().name().split(" ")) {
            title.append(" ").append(word.substring(0, 1)).append(word.toLowerCase().substring(1));
        }
        return title.substring(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected int getMenuId() {
        return -1;
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initViews(final View view) {
        loadingView = view.findViewById(R.id.progress);
        scrollView = (NestedScrollView) view.findViewById(R.id.sv);
        webView = (WebView) view.findViewById(R.id.wv);
        // Page scripts call this bridge by the name "ScrollView". The scrollTo script injected in
        // loadHtmlWithBase depends on it, so rename it here, in recreateWebView and there together.
        webView.addJavascriptInterface(new ScrollViewInterface(), "ScrollView");

        // setupWebView also starts the delayed loading indicator, which PageWebViewClient hides
        // once the first page finishes.
        if (getWebView() != null) {
            setupWebView();

            String initialUrl = getInitialUrl();
            // A subclass can return null here to skip the automatic load, for example to call
            // loadRemoteHtml itself.
            if (initialUrl != null) {
                loadUrl(initialUrl);
            }
        }

        if (scrollView != null && shouldPadBottom()) {
            // Pads the bottom by the navigation bar height so the end of the content can scroll
            // clear of it.
            scrollView.setPadding(0, 0, 0, AppContext.getNavBarHeight(getHostContext()));
        }
    }

    protected String getInitialUrl() {
        return getDefaultUrl();
    }

    protected boolean shouldPadBottom() {
        return false;
    }

    @Override
    public void onResume2() {
        super.onResume2();

        if (getWebView() != null) {
            // The WebView is resumed after the fragment and paused before it, so its page work
            // runs only while the fragment is active.
            getWebView().onResume();
        }
    }

    @Override
    public void onPause2() {
        if (getWebView() != null) {
            getWebView().onPause();
        }

        super.onPause2();
    }

    @Override
    public boolean onBackPressed() {
        // Back first walks the WebView's own history; only when there is none does the fragment
        // handle it.
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    protected synchronized void handleAction(ScreenAction action, Intent intent) {
        switch (action) {
            case RESET_SCROLL:
                if (scrollView != null) {
                    // Resets only the outer scroll view; the WebView's own scroll position is left
                    // as it is.
                    scrollView.scrollTo(0, 0);
                }
                break;
            default:
                super.handleAction(action, intent);
        }
    }

    private void setupWebView() {
        // Called for the first WebView and for every replacement, because each new instance needs
        // the configuration and its own client.
        WebViewSetup.configure(getWebView(), getWebViewFlags());
        getWebView().setWebViewClient(new PageWebViewClient());
        setLoadingVisibility(View.VISIBLE);
    }

    protected final WebView getWebView() {
        return webView;
    }

    @SuppressLint("AddJavascriptInterface")
    protected final void recreateWebView() {
        setLoadingVisibility(View.VISIBLE);

        // The layout params and child index are saved so the replacement takes exactly the same
        // slot; the current WebView must be attached to a ViewGroup parent.
        ViewGroup.LayoutParams params = getWebView().getLayoutParams();
        ViewGroup parent = (ViewGroup) getWebView().getParent();
        int index = parent.indexOfChild(getWebView());

        parent.removeViewAt(index);
        // The detached WebView is destroyed so it frees its renderer and drops the bridge.
        getWebView().destroy();

        // A new WebView also gets a new PageWebViewClient, so its pageLoaded flag starts false
        // again.
        webView = new WebView(getHostContext());
        webView.addJavascriptInterface(new ScrollViewInterface(), "ScrollView");
        setupWebView();

        parent.addView(getWebView(), index, params);
    }

    protected final void loadUrl(String url) {
        // Null and empty URLs are ignored, leaving the current page in place.
        if (!TextUtils.isEmpty(url)) {
            getWebView().loadUrl(url);
        }
    }

    protected final void loadRemoteHtml(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected void onPostExecute(String html) {
                onHtmlLoaded(html);
            }

            @Override
            protected String doInBackground(String... params) {
                // doInBackground runs on a worker thread and onPostExecute on the UI thread, so
                // the WebView is touched only in onHtmlLoaded.
                return fetchHtml(params);
            }

            protected String fetchHtml(String... args) {
                HttpURLConnection urlConnection = null;
                BufferedReader reader = null;
                try {
                    URL downloadUrl = new URL(args[0]);
                    urlConnection = (HttpURLConnection) downloadUrl.openConnection();

                    urlConnection.setDoInput(true);
                    urlConnection.connect();

                    InputStream is = urlConnection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder html = new StringBuilder();

                    String line;

                    // Read each line and append it to the stringbuilder
                    while ((line = reader.readLine()) != null) {
                        // Each line, the last included, ends with "\n", since readLine strips the
                        // line breaks.
                        html.append(line).append("\n");
                    }

                    // Every "</head>" gets the font CSS placed before it; a page without one is
                    // returned unchanged.
                    return html.toString().replace("</head>", FontSetup.getFontCss() + "\n</head>");
                } catch (Exception e) {
                    ErrorLogger.log("Could not load html from " + args[0], e);
                    // Any failure, network or parsing, yields null, which onHtmlLoaded turns into
                    // a direct load of the same URL.
                    return null;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            // the connection is released below either way
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }

            protected void onHtmlLoaded(String html) {
                if (html != null) {
                    loadHtml(html);
                } else {
                    loadUrl(url);
                }
            }
        };

        // Starts the task on a worker thread
        task.execute(url);
    }

    protected final void loadHtml(String html) {
        // The storage root is given as base URL so relative links and resources in the HTML
        // resolve against it.
        loadHtmlWithBase("file:///" + StorageUtil.getRootPath() + "/", html);
    }

    protected final void loadHtmlWithBase(String url, String html) {
        if (html == null) {
            return;
        }

        // The check is exact and case-sensitive, so fragments such as the error page get no
        // script.
        if (html.startsWith("<!DOCTYPE html>")) {
            // If content is a valid html document, automatically add support for
            // scrolling to a specific element by jumping onto a scrollable scroll pane
            html = html.replace("</head>", "<script type=\"text/javascript\">" +
                    "function scrollTo(id){\n" +
                    "    ScrollView.scrollTo(document.getElementById(id).getBoundingClientRect().top);\n" +
                    "}" +
                    "</script></head>")
                    .replaceAll("href=\"#(.*?)\"", "$0 onClick=\"scrollTo('$1')\"");
        }

        if (url != null) {
            getWebView().loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
        } else {
            getWebView().loadData(html, "text/html", "utf-8");
        }

        // Starts each newly loaded content at the top of the WebView.
        getWebView().scrollTo(0, 0);
    }

    protected void showErrorPage() {
        // A null base URL sends this through loadData, with no base for relative references.
        loadHtmlWithBase(null, "<br/><br/><br/><br/><p><center>" +
                AppContext.getApplicationContext().getString(R.string.app_error_default) +
                "</center></p>");
    }

    /**
     * Returning true keeps the WebView from loading the URL, so the subclass handles it instead;
     * null URLs never reach this.
     */
    protected abstract boolean shouldOverrideUrl(WebView view, String url);

    protected final View getLoadingView() {
        return loadingView;
    }

    /**
     * VISIBLE is applied only after SHOW_DELAY_MS (500 ms), and only if no other visibility arrives
     * first. Any other value applies at once and cancels a pending show. showPending is true while
     * a delayed show is waiting.
     */
    protected void setLoadingVisibility(final int visibility) {
        if (getLoadingView() != null) {
            if (visibility == View.VISIBLE) {
                // Show only after delay to prevent showing page loader on short page loads
                if (!showPending && visibility != getLoadingView().getVisibility()) {
                    showPending = true;

                    getLoadingView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (showPending) {
                                getLoadingView().setVisibility(visibility);
                            }
                        }
                    }, SHOW_DELAY_MS);
                }
            } else {
                showPending = false;
                getLoadingView().setVisibility(visibility);
            }
        }
    }

    /**
     * Passed to WebViewSetup.configure each time a WebView is set up; the default is 0.
     */
    protected int getWebViewFlags() {
        return 0;
    }

    private class ScrollViewInterface {
        @JavascriptInterface
        @Keep
        public void scrollTo(final int value) {
            // Bridge calls arrive on a background thread, so the views are measured and scrolled on
            // the UI thread. A layout without a scroll view has nothing to scroll.
            if (scrollView == null) {
                return;
            }
            // Example: a value of 100 at density 2 with a 300 px view above the WebView in the
            // container scrolls to 2 × 100 + 300 = 500 px.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    // Assumes the scroll view's first child is a ViewGroup holding the WebView;
                    // the heights of the views before the WebView give its offset.
                    ViewGroup container = (ViewGroup) scrollView.getChildAt(0);
                    int offset = 0;

                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);

                        if (child == getWebView()) {
                            break;
                        }

                        offset += child.getHeight();
                    }

                    // The value from getBoundingClientRect is in CSS pixels, so it is scaled by
                    // the display density to get view pixels.
                    scrollView.scrollTo(0, (int) (value * AppContext.getApplicationContext().getDisplayMetrics().density) + offset);
                }
            });
        }
    }

    private class PageWebViewClient extends WebViewClient {
        /**
         * Set when any page finishes and never cleared, so it stays true for the rest of this
         * WebView's life.
         */
        private boolean pageLoaded;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return url != null && shouldOverrideUrl(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setLoadingVisibility(View.GONE);
            pageLoaded = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            setLoadingVisibility(View.GONE);

            // Errors before the first finished page replace the content with the error page; later
            // errors only hide the indicator.
            if (!pageLoaded) {
                showErrorPage();
            }
        }
    }
}
