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
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Paywall for the monthly package of the current offering. It shows the price, starts the purchase
 * and restores purchases. Premium access is recorded only as "isPremium" = true in MySharedPref.
 */
public class PaywallXActivity2 extends AppCompatActivity {

    private static final String PREMIUM_PRODUCT_ID = "premium"; // Entitlement identifier
    private boolean isPremium = false;
    /**
     * Appended to the displayed price. It stays empty unless Status is "trial".
     */
    private String trialString = ""; // Default value

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paywall_xactivity2);
        // Loaded on creation so an interstitial may be ready when the close button calls
        // showInterstitial.
        IronSource.loadInterstitial();


        // Must run before getOfferings below, because its callback reads trialString when it
        // builds the price line.
        SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        String status = sharedPref.getString("Status", null);
        if ("trial".equals(status)) {
            trialString = " after FREE trial";
        }
        loadPaywallImage();
        // Retrieve Button and TextViews by their IDs
        Button subscribeButton = findViewById(R.id.subscribeButton2);
        Button closeButton = findViewById(R.id.btn_close2);
        TextView txtTerms = findViewById(R.id.txt_terms2);
        TextView txtConditions = findViewById(R.id.txt_conditions2);
        // Make TextViews clickable for URL handling
        txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
        txtConditions.setMovementMethod(LinkMovementMethod.getInstance());


        // Runs asynchronously; on error the price text is left as the layout defines it.
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {
                // The current offering is the one configured as current in RevenueCat
                List<Package> availablePackages = offerings.getCurrent().getAvailablePackages();
                // The monthly subscription is expected at index 1
                Package monthlyPackage = availablePackages.get(1);

                // Index 1 must match the index used in initiateSubscription, so the price shown is
                // the price of the package bought. Example: "$4.99" with unit MONTH gives
                // "$4.99/month after FREE trial" for a trial user.
                if (monthlyPackage != null) {
                    String price = monthlyPackage.getProduct().getPrice().getFormatted();
                    String period = monthlyPackage.getProduct().getPeriod().getUnit().toString().toLowerCase();

                    // Update your UI
                    TextView priceTextView = findViewById(R.id.priceTextViewX2);
                    priceTextView.setText(price + "/" + period + trialString);
                    Log.d("SubscriptionCheck", "Monthly package found.");
                }
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
                // Errors are ignored
            }
        });

        subscribeButton.setOnClickListener(v -> initiateSubscription());

        closeButton.setOnClickListener(v -> closePaywall());

        TextView restorePurchasesText = findViewById(R.id.restorePurchasesText2);
        SpannableString text = new SpannableString("Restore Purchases");
        // Underlines the whole text, from 0 to its length of 17.
        text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        restorePurchasesText.setText(text);

        restorePurchasesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restoring only writes the flag. It does not leave the paywall, and when no
                // active "premium" entitlement is returned nothing is written.
                Purchases.getSharedInstance().restorePurchases(new ReceiveCustomerInfoCallback() {
                    @Override
                    public void onReceived(@NonNull CustomerInfo customerInfo) {
                        // Access the premium entitlement
                        if (customerInfo.getEntitlements().get(PREMIUM_PRODUCT_ID) != null && customerInfo.getEntitlements().get(PREMIUM_PRODUCT_ID).isActive()) {
                            // The user has the premium entitlement
                            SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean("isPremium", true);
                            editor.apply();
                        }
                    }
                    @Override
                    public void onError(@NonNull PurchasesError error) {
                        // Errors are ignored
                    }
                });
            }
        });

    }

    /**
     * Offerings are fetched again on each tap instead of reusing the ones from onCreate.
     */
    private void initiateSubscription() {
        // Fetch offerings from RevenueCat to get the details of your subscription product
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {
                // Retrieve the monthly subscription package (index 1)
                Package monthlyPackage = offerings.getCurrent().getAvailablePackages().get(1);

                if (monthlyPackage != null) {
                    // Build purchase parameters using the retrieved package
                    PurchaseParams purchaseParams = new PurchaseParams.Builder(PaywallXActivity2.this, monthlyPackage).build();
                    // Initiate the purchase process
                    Purchases.getSharedInstance().purchase(purchaseParams, new PurchaseCallback() {
                        @Override
                        public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
                            // The flag is applied before proceedAfterPurchase. apply() updates the
                            // in-memory preferences at once, so the next screen already sees
                            // isPremium.
                            if (customerInfo.getEntitlements().get("premium").isActive()) {
                                // The user has the premium entitlement
                                SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPref.edit();
                                editor.putBoolean("isPremium", true);
                                editor.apply();
                                proceedAfterPurchase();
                            }
                        }

                        @Override
                        public void onError(@NonNull PurchasesError purchasesError, boolean userCancelled) {
                            // Errors and cancellations are ignored
                        }
                    });
                } else {
                    // Handle the case where the monthly package could not be found
                    Log.e("SUBSCRIPTION_EXCEPTION", "Monthly package not found.");
                }
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
                // Errors are ignored
            }
        });

    }
    /**
     * Closing without buying. The next screen is started first, then the interstitial is shown
     * over it, and the paywall is finished so Back does not return to it.
     */
    private void closePaywall() {
        Intent intent = new Intent(this, ChatbotSelectionActivity.class);
        startActivity(intent);
        IronSource.showInterstitial();
        finish();
    }
    /**
     * Reached only after a purchase with an active entitlement. It logs StartTrial or Subscribe
     * from the same Status key that chose the trial wording.
     */
    private void proceedAfterPurchase() {
        AppEventsLogger logger = AppEventsLogger.newLogger(this);

        // Check if the user is on a trial or has subscribed
        SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        String status = sharedPref.getString("Status", null);

        if ("trial".equals(status)) {
            // User has started a trial
            logger.logEvent("StartTrial");
        } else {
            // User has subscribed
            logger.logEvent("Subscribe");
        }

        // Start ChatbotSelectionActivity and close the paywall
        Intent intent = new Intent(this,ChatbotSelectionActivity.class);
        startActivity(intent);
        finish();
    }

    private void loadPaywallImage(){
        loadImage("https://cdn.example/payast2.jpg");
    }
    private void loadImage(String imageUrl) {
        ImageView imageView = findViewById(R.id.fullImageViewPaywall2); // Ensure you have this ImageView in your layout
        Picasso.get()
                .load(imageUrl)
                .fit()
                .centerCrop()
                .into(imageView);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing ChatbotSelectionActivity and drops the
     * activities above it. Unlike the close button, no interstitial is shown here.
     */
    @Override
    public void onBackPressed(){
        // Instead of calling super.onBackPressed(), go to ChatbotSelectionActivity
        Intent intent = new Intent(this, ChatbotSelectionActivity.class);

        // Set flags to clear the activity stack
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);
        // Finish the current activity to remove it from the activity stack
        finish();
    }

}
