/*
 * Shows a subscription screen over a full-screen image loaded from a URL, with the same offering,
 * subscribe, restore and close flow as the video paywall but no player and no crash handler. An
 * interstitial ad is requested on creation so that one may be ready by the time closing reaches
 * the ad branch. Success in subscribe or restore is stored as "isPremium" in "MySharedPref", and
 * only a purchase leaves for MainActivity.
 */
package com.example.easychatgpt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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
import com.squareup.picasso.Picasso;

public class PaywallXActivity extends AppCompatActivity {

    /**
     * Used as the entitlement key after a purchase; restore checks the same "premium" key written
     * out as a literal.
     */
    private static final String PREMIUM_PRODUCT_ID = "premium";
    private boolean isPremium = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paywall_xactivity);

        // Load the interstitial ad as soon as the activity starts
        IronSource.loadInterstitial();

        // Picasso fetches the image asynchronously, so the rest of onCreate runs without waiting
        // for it.
        loadPaywallImage();

        Button subscribeButton = findViewById(R.id.subscribeButton);
        Button closeButton = findViewById(R.id.btn_close);
        TextView termsTextView = findViewById(R.id.txt_terms);
        TextView conditionsTextView = findViewById(R.id.txt_conditions);

        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        conditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Fills only the price label; for example, formatted price "$4.99" with unit "year" gives
        // "$4.99/year". Subscribe fetches the offerings again on its own.
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {
                // Take the first package in the current offering
                com.revenuecat.purchases.Package monthlyPackage = offerings.getCurrent().getAvailablePackages().get(0);

                if (monthlyPackage != null) {
                    // Display the package price and period in the UI
                    String monthlyPrice = monthlyPackage.getProduct().getPrice().getFormatted();
                    String monthlyPeriod = monthlyPackage.getProduct().getPeriod().getUnit().toString().toLowerCase(); // such as "month" or "year"
                    TextView priceTextView = findViewById(R.id.priceTextViewX);
                    priceTextView.setText(monthlyPrice + "/" + monthlyPeriod);
                    Log.d("SubscriptionCheck", "Monthly package found.");
                }
            }

            // On error the label keeps whatever text the layout sets.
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

        TextView restorePurchasesTextView = findViewById(R.id.restorePurchasesText);
        String textValue = "Restore Purchases";
        SpannableString spannableString = new SpannableString(textValue);
        spannableString.setSpan(new UnderlineSpan(), 0, textValue.length(), 0); // Apply underline

        restorePurchasesTextView.setText(spannableString);

        restorePurchasesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restore stores the flag but does not navigate, so the user still has to close or
                // subscribe to leave.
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
     * Buys the first package of the current offering as it stands at click time. Only a completion
     * whose customer info shows the entitlement active stores the flag and leaves this screen.
     */
    private void initiateSubscription() {

        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {
                // Take the first package in the current offering
                com.revenuecat.purchases.Package monthlyPackage = offerings.getCurrent().getAvailablePackages().get(0);

                if (monthlyPackage != null) {
                    // The activity hosts the store purchase flow launched by this call.
                    Purchases.getSharedInstance().purchase(new PurchaseParams.Builder(PaywallXActivity.this, monthlyPackage).build(), new PurchaseCallback() {
                        @Override
                        public void onCompleted(@NonNull StoreTransaction purchase, @NonNull CustomerInfo customerInfo) {
                            // Handle successful purchase
                            if (customerInfo.getEntitlements().get(PREMIUM_PRODUCT_ID).isActive()) {
                                // Unlock premium features for the user
                                SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPref.edit();
                                editor.putBoolean("isPremium", true);
                                editor.apply();

                                // The flag is written first so MainActivity and later runs of
                                // OnboardingActivity see premium.
                                proceedAfterPurchase();
                            }
                        }

                        // A cancel or failure keeps the user here with nothing stored.
                        @Override
                        public void onError(@NonNull PurchasesError error, boolean userCancelled) {
                        }
                    });
                } else {
                    // Handle the case where the package is not found
                    Log.e("SUBSCRIPTION_EXCEPTION", "Monthly package not found.");
                }
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
            }
        });
    }

    /**
     * A null or any other "Paywall" value goes to ChatbotSelectionActivity and shows the
     * interstitial requested in onCreate; exactly "2" goes to PaywallXActivity2 and skips the ad.
     */
    private void closePaywall() {
        SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        String paywallValue = sharedPref.getString("Paywall", null);

        if ("2".equals(paywallValue)) {
            startActivity(new Intent(PaywallXActivity.this, PaywallXActivity2.class));
            finish();
        } else {
            startActivity(new Intent(PaywallXActivity.this, ChatbotSelectionActivity.class));
            IronSource.showInterstitial();
            finish();
        }

    }

    private void proceedAfterPurchase() {
        // Starts MainActivity, logs a "Subscribe" event with the Facebook logger, then finishes so
        // back cannot reach the paywall.
        startActivity(new Intent(PaywallXActivity.this, MainActivity.class));
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("Subscribe");
        finish();
    }

    private void loadPaywallImage() {

        // The URL is fixed in code, so changing the image means changing this string or passing
        // another one to loadImage.
        loadImage("https://cdn.example/payast1.jpg");

    }


    /**
     * fit() waits until the ImageView is measured and scales the image to its size, and
     * centerCrop() then fills the view, cutting off the overflow on one axis.
     */
    private void loadImage(String url) {
        // Find the ImageView in your layout
        ImageView imageView = findViewById(R.id.fullImageViewPaywall);

        // Use Picasso to load the image URL into the ImageView
        Picasso.get()
                .load(url)
                .fit() // Resize the bitmap to fit to the layout's dimensions
                .centerCrop() // Crop the image to fill the ImageView entirely
                .into(imageView);
    }

    @Override
    public void onBackPressed() {
        // Back goes to ChatbotSelectionActivity, reusing an existing instance in the task and
        // clearing those above it, without the ad or the "Paywall" check that the close button
        // uses.
        Intent intent = new Intent(this, ChatbotSelectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
