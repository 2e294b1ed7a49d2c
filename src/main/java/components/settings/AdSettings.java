/*
 * Fetches the ad configuration over HTTP and falls back to Config's default string on failure or
 * malformed data. The data is parsed as semicolon-separated fields: the first is "1" or "0" for
 * interstitials enabled, and the second is an interval in seconds. The network callback writes the
 * fields, which are therefore volatile, and posts the caller's runnable to the render thread once.
 * showInterstitial shows a platform ad only if the interval has passed since the last one,
 * interstitials are enabled and loadInterstitial was called; otherwise it offers the rate popup
 * and runs the close runnable itself.
 */
package components.settings;

import com.appspot.yovuapps.xyz.Config;
import com.appspot.yovuapps.xyz.GameInit;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.TimeUtils;

public class AdSettings
{
    private static AdSettings instance;
    private volatile boolean interstitialsEnabled;
    private volatile int interstitialsInterval;
    private volatile boolean internetAvailable;
    private long interstitialLastShown;
    private boolean interstitialsScheduledToBeLoaded;

    /**
     * Assigning instance here means constructing the class directly replaces the shared instance.
     */
    public AdSettings()
    {
        instance = this;
        internetAvailable = false;
    }

    public static AdSettings getInstance()
    {
        if(instance == null)
            instance = new AdSettings();
        return instance;
    }

    /**
     * Disposes the AdSettings instance. Meant for freeing up the memory and disposing the class.
     */
    public static void disposeInstance()
    {
        // The next getInstance builds a fresh object with every flag and timestamp reset.
        instance = null;
    }

    public void syncAdSettings(final Runnable runnable)
    {
        Net.HttpRequest httpGet = new Net.HttpRequest(Net.HttpMethods.GET);
        httpGet.setTimeOut(Config.getInstance().connectionTimeout);
        httpGet.setUrl(Config.getInstance().adSettingsUrl);

        Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {

            // Ensures that only the first of response, cancel or failure parses data and posts the
            // runnable.
            private boolean handled = false;

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse)
            {
                if (!handled) {
                    handled = true;
                    // Any HTTP response, including an error status, first counts as online;
                    // handleResponse sets the flag back to false if the body is unusable.
                    internetAvailable = true;
                    handleResponse(httpResponse.getResultAsString());
                    // HTTP callbacks arrive off the render thread, so the caller's continuation is
                    // posted back to it.
                    Gdx.app.postRunnable(runnable);
                }
            }

            @Override
            public void cancelled()
            {
                if (!handled) {
                    handled = true;
                    handleResponse(Config.getInstance().defaultAdConfiguration);
                    Gdx.app.postRunnable(runnable);
                }
                // Cleared even when a response was already handled.
                internetAvailable = false;
            }

            @Override
            public void failed(Throwable throwable)
            {
                if (!handled) {
                    handled = true;
                    handleResponse(Config.getInstance().defaultAdConfiguration);
                    Gdx.app.postRunnable(runnable);
                }
                internetAvailable = false;
            }
        });
    }

    private void handleResponse(String data)
    {
        // A body is accepted only if it has as many ';' fields as the default. If the default had
        // two fields, "1;60;x" would be rejected and replaced by the default.
        if(data == null || !(data.split(";").length == Config.getInstance().defaultAdConfiguration.split(";").length))
        {
            data = Config.getInstance().defaultAdConfiguration;
            internetAvailable = false;
        }
        String[] dataParts = data.split(";");
        if(dataParts[0].equals("1"))
            setInterstitialsEnabled(true);
        else if(dataParts[0].equals("0"))
            setInterstitialsEnabled(false);
        else
        {
            // Any first field other than "1" or "0" reparses the default. The default must itself
            // be well formed, or this recursion never ends.
            handleResponse(Config.getInstance().defaultAdConfiguration);
            internetAvailable = false;
            return;
        }
        try
        {
            // The catch covers a non-numeric interval and a missing second field. Both reparse the
            // default, which also overwrites the enabled flag set just above.
            setInterstitialsInterval(Integer.parseInt(dataParts[1]));
        } catch(Throwable e) {
            handleResponse(Config.getInstance().defaultAdConfiguration);
            internetAvailable = false;
        }
    }

    private void setInterstitialsEnabled(boolean interstitialsEnabled)
    {
        this.interstitialsEnabled = interstitialsEnabled;
    }

    private void setInterstitialsInterval(int interstitialsInterval)
    {
        this.interstitialsInterval = interstitialsInterval;
    }

    public boolean getInterstitialsEnabled()
    {
        return interstitialsEnabled;
    }

    public boolean areInterstitialsEnabled()
    {
        return interstitialsEnabled;
    }

    public int getInterstitialsInterval()
    {
        return interstitialsInterval;
    }

    public boolean getInternetAvailable()
    {
        return internetAvailable;
    }

    public void loadInterstitial()
    {
        // The request is recorded even when interstitials are disabled. The flag is only ever set
        // to true here, so a single call keeps the load gate open from then on.
        interstitialsScheduledToBeLoaded = true;
        if(areInterstitialsEnabled())
            ((GameInit)Gdx.app.getApplicationListener()).getPlatformAdapter().loadInterstitial();
    }

    public void showInterstitial(Runnable onAdClosedRunnable)
    {
        // The interval is in seconds, hence the factor of 1000. interstitialLastShown starts at 0,
        // so the first check passes the time gate. With an interval of 60 and an ad shown 30 s
        // ago, 30000 < 60000 and the rate popup path is taken. Short-circuiting means the platform
        // show runs only when all earlier gates pass, and a false return counts as not shown.
        if(TimeUtils.timeSinceMillis(interstitialLastShown)
                < getInterstitialsInterval() * 1000
                || !getInterstitialsEnabled()
                || !interstitialsScheduledToBeLoaded
                || !((GameInit)Gdx.app.getApplicationListener()).getPlatformAdapter().showInterstitial(onAdClosedRunnable) )
        {
            //try to rate instead
            Settings.getInstance().showRatePopup();
            // The caller's continuation still runs when no ad was shown.
            Gdx.app.postRunnable(onAdClosedRunnable);
        }
        else
            interstitialLastShown = TimeUtils.millis();
    }


}
