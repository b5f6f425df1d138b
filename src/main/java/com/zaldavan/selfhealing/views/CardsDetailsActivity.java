package com.zaldavan.selfhealing.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.Cards;

import io.realm.Realm;

// One card: opened from the home list or from a reminder notification
public class CardsDetailsActivity extends CommonActivity {
    String CardID;
    int TypeOfCard;
    int TypeOfTemplate;
    Cards mCards;
    LinearLayout adsholderLayout;

    public interface OnAudioCompleted {
        void audioComplete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance().initRealm(getApplicationContext());
        init(this, "CardsDetailsScreen");
        setContentView(R.layout.activity_cards_details);
        CardID = getIntent().getStringExtra("CardID");
        TypeOfCard = getIntent().getIntExtra("TypeOfCard", 1);
        TypeOfTemplate = getIntent().getIntExtra("TypeOfTemplate", 1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.detailstoolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backwhite);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Realm mRealm = Realm.getDefaultInstance();
        mCards = mRealm.where(Cards.class).equalTo("Name", CardID).findFirst();
        mRealm.close();
        if (mCards != null) {
            ((TextView) findViewById(R.id.details_title)).setText(mCards.getTitle());
            ((TextView) findViewById(R.id.details_description)).setText(mCards.getShortDescription());
        }

        adsholderLayout = (LinearLayout) findViewById(R.id.ads_holder);
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            loadBannerAd(adsholderLayout);
        } else {
            adsholderLayout.setVisibility(View.GONE);
        }
    }

    public void onComments(View v) {
        Intent intent = new Intent(getApplicationContext(), CommentsStyleActivity.class);
        intent.putExtra("CardID", CardID);
        intent.putExtra("title", "Comments");
        startActivity(intent);
    }

    @Override
    public void onAdDidntLoad() {
        adsholderLayout.setVisibility(View.GONE);
        Log.i("My", "--onAdDidntLoad--");
    }
}
