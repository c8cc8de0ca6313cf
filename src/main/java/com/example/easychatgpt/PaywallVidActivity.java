/*
 * Shows a subscription screen over a looping background video. On creation it installs a
 * process-wide crash handler, fetches the current offering to show a price, and wires the
 * subscribe, close and restore actions. Subscribing and restoring both record success as the
 * "isPremium" flag in "MySharedPref", which OnboardingActivity reads later, but only a purchase
 * moves on to MainActivity. The player is built in onStart, paused in onStop, and released and
 * nulled in onDestroy, so the next onStart builds a fresh one.
 */
package com.example.easychatgpt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.facebook.appevents.AppEventsLogger;
import com.ironsource.mediationsdk.IronSource;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;

public class PaywallVidActivity extends AppCompatActivity {


    /**
     * Entitlement key checked after a purchase; the restore path looks up the same key written as
     * a literal.
     */
    private static final String PREMIUM_PRODUCT_ID = "premium";
    private boolean isPremium = false;
    /**
     * Null until the first onStart and again after onDestroy; onStart uses this null check to
     * choose between building a player and resuming it.
     */
    private ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paywall_vid);

        Button subscribeButton = findViewById(R.id.subscribeButton_Video);
        Button closeButton = findViewById(R.id.btn_close_Video);
        TextView termsTextView = findViewById(R.id.txt_terms_Video);
        TextView conditionsTextView = findViewById(R.id.txt_conditions_Video);

        // The handler replaces the default one for every thread in the process, not just this
        // screen, and stays in place after this screen is gone.
        setupGlobalExceptionHandler();

        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        conditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // This fetch only fills the price label; the purchase fetches offerings again when the
        // button is pressed. A formatted price "$4.99" with unit "month" shows "$4.99/month".
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {
                // Take the first package in the current offering
                com.revenuecat.purchases.Package monthlyPackage = offerings.getCurrent().getAvailablePackages().get(0);

                if (monthlyPackage != null) {
                    // Display the package price and period in the UI
                    String monthlyPrice = monthlyPackage.getProduct().getPrice().getFormatted();
                    String monthlyPeriod = monthlyPackage.getProduct().getPeriod().getUnit().toString().toLowerCase(); // such as "month" or "year"
                    TextView priceTextView = findViewById(R.id.priceTextViewX_Video);
                    priceTextView.setText(monthlyPrice + "/" + monthlyPeriod);
                    Log.d("SubscriptionCheck", "Monthly package found.");
                }
            }

            // On a failed fetch the price label keeps whatever the layout defines.
            @Override
            public void onError(@NonNull PurchasesError error) {
            }
        });

        subscribeButton.setOnClickListener(view -> {
            initiateSubscription();
        });

        closeButton.setOnClickListener(view -> {

            closePaywall();

        });

        TextView restorePurchasesTextView = findViewById(R.id.restorePurchasesText_Video);
        String textValue = "Restore Purchases";
        SpannableString spannableString = new SpannableString(textValue);
        spannableString.setSpan(new UnderlineSpan(), 0, textValue.length(), 0); // Apply underline

        restorePurchasesTextView.setText(spannableString);

        restorePurchasesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restoring only stores the flag and stays on this screen; an error or an inactive
                // entitlement leaves the stored flag as it was.
                Purchases.getSharedInstance().restorePurchases(new ReceiveCustomerInfoCallback() {
                    @Override
                    public void onReceived(@NonNull CustomerInfo customerInfo) {
                        // Find if the "premium" subscription is active
                        if (customerInfo.getEntitlements().get("premium") != null &&
                                customerInfo.getEntitlements().get("premium").isActive()) {
                            // The subscription is active, remember it
                            SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean("isPremium", true);
                            editor.apply();
                        }
                    }

                    @Override
                    public void onError(@NonNull PurchasesError error) {
                    }
                });
            }
        });
    }

    /**
     * Fetches offerings when the button is pressed and buys the first package of the current
     * offering. The flag is stored and the screen left only when the returned customer info shows
     * the entitlement active.
     */
    private void initiateSubscription() {
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {
                // Take the first package in the current offering
                com.revenuecat.purchases.Package monthlyPackage = offerings.getCurrent().getAvailablePackages().get(0);

                if (monthlyPackage != null) {
                    // The activity is passed so the store's purchase sheet can be shown over it.
                    Purchases.getSharedInstance().purchase(new PurchaseParams.Builder(PaywallVidActivity.this, monthlyPackage).build(), new PurchaseCallback() {
                        @Override
                        public void onCompleted(@NonNull StoreTransaction purchase, @NonNull CustomerInfo customerInfo) {
                            // Handle successful purchase
                            if (customerInfo.getEntitlements().get(PREMIUM_PRODUCT_ID).isActive()) {
                                // Unlock premium features for the user
                                SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPref.edit();
                                editor.putBoolean("isPremium", true);
                                editor.apply();

                                // The flag is stored before proceedAfterPurchase so the screens
                                // that follow already see premium.
                                proceedAfterPurchase();
                            }
                        }

                        // A cancelled or failed purchase leaves the user on the paywall with
                        // nothing stored.
                        @Override
                        public void onError(@NonNull PurchasesError error, boolean userCancelled) {
                        }
                    });
                } else {
                    // If the package is not found, log an error as it's unexpected.
                    Log.e("SUBSCRIPTION_EXCEPTION", "Monthly package not found.");
                }
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
            }
        });
    }

    /**
     * Comparing against the "2" literal lets a missing key, read as null, fall into the else
     * branch. Only the else branch shows an interstitial ad; the value "2" hands over to
     * PaywallXActivity2 instead.
     */
    private void closePaywall() {
        SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        String paywallValue = sharedPref.getString("Paywall", null);

        if ("2".equals(paywallValue)) {
            startActivity(new Intent(PaywallVidActivity.this, PaywallXActivity2.class));
            finish();
        } else {
            startActivity(new Intent(PaywallVidActivity.this, ChatbotSelectionActivity.class));
            IronSource.showInterstitial();
            finish();
        }

    }

    /**
     * Starts MainActivity, logs a "Subscribe" event with the Facebook app events logger, then
     * finishes so back cannot return to the paywall.
     */
    private void proceedAfterPurchase() {
        startActivity(new Intent(PaywallVidActivity.this, MainActivity.class));
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("Subscribe");
        finish();
    }

    /**
     * The video plays only for a non-empty URL and loops a single item. Any exception while
     * setting up leaves the paywall through closePaywall.
     */
    private void loadVideo(String videoUrl) {
        try {
            // onStart's initializePlayer has already built the player.
            PlayerView playerView = findViewById(R.id.player_view);
            playerView.setPlayer(player);

            if (videoUrl != null && !videoUrl.isEmpty()) {
                MediaItem mediaItem = MediaItem.fromUri(videoUrl);
                player.setMediaItem(mediaItem);
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
                // prepare() begins loading the item, and setPlayWhenReady(true) starts playback
                // once enough is buffered; REPEAT_MODE_ONE replays the single item each time it
                // ends.
                player.prepare();
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // In case of an exception, leave the paywall
            closePaywall();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // player is null only on the first start or after onDestroy; a stopped and restarted
        // screen keeps the existing player and resumes it instead of reloading.
        if (player == null) {
            initializePlayer();
            // The video is loaded only on this branch, right after the player is built, because
            // loadVideo calls methods on player directly.
            loadVideo("https://cdn.example/payvidast.mp4");
        } else {
            player.play();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            // Pauses rather than releases so the player survives stop and start, where onStart
            // resumes it; release happens only in onDestroy.
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Nulling the field after release marks the player as gone for the null checks in
            // onStart and onStop.
            player.release();
            player = null;
        }
    }

    private void initializePlayer() {
        player = new ExoPlayer.Builder(this).build();
        PlayerView playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ChatbotSelectionActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing ChatbotSelectionActivity in the task is
        // brought forward and the activities above it are cleared, instead of a new copy being
        // stacked. Back skips the "Paywall" check and the ad that the close button uses.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void setupGlobalExceptionHandler() {
        // The handler outlives this screen, so it holds the application context, not the activity.
        Context appContext = getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            throwable.printStackTrace();

            // Restart at MainActivity in a fresh task, then end this process
            Intent intent = new Intent(appContext, MainActivity.class);
            // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
            // drops the existing activities of that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            appContext.startActivity(intent);

            // Ending the process afterwards means the restarted MainActivity begins in a new
            // process rather than one left in the failed state.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        });
    }
}
