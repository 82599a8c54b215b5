/*
 * Shows one item whose title, image URL, description and link arrive as intent extras, together
 * with a native ad. onCreate first starts the ads SDK under the setting manager's lock, so only
 * one activity runs the setup while others queue a callback. It then configures an ad loader
 * builder with a native ad listener, options and an ad listener, builds it, and sends one ad
 * request. After that it fills the views from the extras and makes the button open the link in
 * whatever app handles it.
 */
package coc.base.layout.link;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdListenerWrapper;
import ads.AdLoaderBuilder;
import ads.AdLoaderBuilderTask;
import ads.AdLoaderFactory;
import ads.AdRequestBuilder;
import ads.AdRequestConverter;
import ads.AdRequestParams;
import ads.AdapterCreator;
import ads.AdsConfig;
import ads.AdsInitializer;
import ads.AdsLogger;
import ads.AdsSdk;
import ads.ConfigFlag;
import ads.EmptyAdLoader;
import ads.FallbackAdLoader;
import ads.FlagStore;
import ads.InitListener;
import ads.NativeAdListenerWrapper;
import ads.NativeAdSettings;
import ads.UiHandler;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import app.home.DisplayPageAdListener;
import app.home.PageHolder;

import initialization.InitCallback;
import initialization.InitStatus;

import loader.AdLoadRequest;

import settings.AdSettings;

import tasks.InitRunnable;

import wrapper.ResultHolder;

/**
 * Intent extras are required: if getExtras returns null, the first bundle.getString throws
 * NullPointerException and onCreate ends there.
 */
public class DisplayPage extends AppCompatActivity {
    public AdSettings adSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_page);

        // Queued in manager.initCallbacks in the first and third branches; its body is empty, so
        // completion does no work in this activity.
        InitCallback initCallback = new InitCallback() {
            @Override
            public void onInitializationComplete(InitStatus initStatus) {
            }
        };

        // initialize the Mobile Ads SDK
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        // Every branch runs under manager.lock, so the check of initializing and initialized and the
        // setting of initializing happen as one step across activities.
        synchronized (manager.lock) {
            // Another caller has already started setup: only queue the callback, so initialization
            // is not run twice.
            if (manager.initializing) {
                manager.initCallbacks.add(initCallback);
            } else if (manager.initialized) {
                // Already initialized: the status is read but the callback is not queued, so it is
                // not called from this branch.
                manager.getInitStatus();
            } else {
                // Setting this before the slow steps below makes any later caller take the first
                // branch while they run.
                manager.initializing = true;
                manager.initCallbacks.add(initCallback);
                try {
                    // The shared initializer is created on first use and reused after that.
                    if (AdsInitializer.instance == null) {
                        AdsInitializer.instance = new AdsInitializer(9);
                    }
                    AdsInitializer.instance.initialize(this, null);
                    manager.loadSettings(this);
                    manager.settings.setInitListener(new InitListener(manager));
                    manager.settings.setAdapterCreator(new AdapterCreator());
                    manager.settings.initialize();
                    manager.settings.D0(null, new ResultHolder<>(null));
                    AdsConfig.initialize(this);
                    ConfigFlag<Boolean> initFlag = AdsConfig.initFlag;
                    // The fallback runs only when the flag reads false and manager.b() does not
                    // end in "0". It logs a warning, swaps in a new initializer and posts
                    // InitRunnable with the callback to UiHandler.handler.
                    if (!FlagStore.instance.flags.read(initFlag).booleanValue() && !manager.b().endsWith("0")) {
                        AdsLogger.warn("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.initializer = new AdsInitializer(manager);
                        UiHandler.handler.post(new InitRunnable(manager, initCallback));
                    }
                } catch (RemoteException e) {
                    // The failure is only logged, and initializing stays true, so later callers
                    // keep queueing callbacks.
                    AdsLogger.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // build the native ad loader and request an ad
        String adUnitId = getString(R.string.ADMOB_ADS_UNIT_ID);
        // The loader used for the request is the one built after the native ad listener, options
        // and ad listener are all set.
        AdLoaderFactory loaderFactory = AdsSdk.instance.loaderFactory;
        AdapterCreator adapterCreator = new AdapterCreator();
        AdLoaderBuilder builder = (AdLoaderBuilder) new AdLoaderBuilderTask(loaderFactory, this, adUnitId, adapterCreator).create(this, false);
        PageHolder pageHolder = new PageHolder(this);
        try {
            // PageHolder receives loaded native ads through this wrapper. A failure is logged and
            // setup goes on.
            builder.setNativeAdListener(new NativeAdListenerWrapper(pageHolder));
        } catch (RemoteException e) {
            AdsLogger.error("Failed to add google native ad listener", e);
        }

        try {
            // If this build throws, a warning is logged and the remaining setters still run.
            builder.build();
        } catch (RemoteException e) {
            AdsLogger.warn("Failed to build AdLoader.", e);
            EmptyAdLoader emptyLoader = new EmptyAdLoader();
            new FallbackAdLoader(emptyLoader);
        }

        try {
            builder.setNativeAdOptions(new NativeAdSettings(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            AdsLogger.error("Failed to specify native ad options", e);
        }

        DisplayPageAdListener adListener = new DisplayPageAdListener(this);
        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdsLogger.error("Failed to set AdListener.", e);
        }

        AdLoadRequest adLoader;
        try {
            // adLoader is assigned on both paths. On a build failure it wraps a FallbackAdLoader
            // over an EmptyAdLoader, so the loadAd call below always has a target.
            adLoader = new AdLoadRequest(this, builder.build(), AdRequestConverter.instance);
        } catch (RemoteException e) {
            AdsLogger.warn("Failed to build AdLoader.", e);
            EmptyAdLoader emptyLoader = new EmptyAdLoader();
            adLoader = new AdLoadRequest(this, new FallbackAdLoader(emptyLoader), AdRequestConverter.instance);
        }

        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        // The request carries this one test device id.
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestParams request = new AdRequestParams(requestBuilder);

        try {
            // The converter turns the request params into the loader's request form using the
            // stored context. A RemoteException is only logged.
            adLoader.loader.loadAd(adLoader.converter.convert(adLoader.context, request));
        } catch (RemoteException e) {
            AdsLogger.warn("Failed to load ad.", e);
        }


        // getString returns null for a missing key.
        Bundle bundle = getIntent().getExtras();

        String title = bundle.getString("title");
        String image = bundle.getString("image");
        String desc = bundle.getString("desc");
        String link = bundle.getString("link");

        ImageView imgSrc = findViewById(R.id.imgSrc);
        // The placeholder shows while the image loads, the error image after a failed load, and
        // the fallback when image is null. All three use the launcher icon.
        Glide.with(this)
                .load(image) // Определяем, какое изображение загрузить
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .fallback(R.mipmap.ic_launcher)
                .into(imgSrc);

        TextView fileTitle = findViewById(R.id.fileTitle);
        fileTitle.setText(title);

        TextView fileDesc = findViewById(R.id.fileDescription);
        fileDesc.setText(desc);

        Button btnDownload = findViewById(R.id.btnDownload);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null link is parsed as empty. A link with no scheme, or one that no installed
                // app handles, makes startActivity throw ActivityNotFoundException: say so in a toast.
                Uri uri = Uri.parse(link != null ? link : "");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(DisplayPage.this, "No app can open this link.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


}
