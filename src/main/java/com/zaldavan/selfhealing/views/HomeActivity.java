package com.zaldavan.selfhealing.views;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavan.selfhealing.DownloadService;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.Cards;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// Launcher screen: the cards of the local DB and the app's actions
public class HomeActivity extends CommonActivity {
    static final int WRITE_CODE = 101;
    RecyclerView recyclerView;
    ArrayList<Cards> cardsArrayList = new ArrayList<>();
    CardsAdapter mCardsAdapter;
    LinearLayout adsholderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance().initRealm(getApplicationContext());
        init(this, "HomeScreen");
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.hometoolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(getLayoutInflater().inflate(R.layout.home_title, null), new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        recyclerView = (RecyclerView) findViewById(R.id.home_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCardsAdapter = new CardsAdapter();
        recyclerView.setAdapter(mCardsAdapter);
        loadCards();

        adsholderLayout = (LinearLayout) findViewById(R.id.ads_holder);
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            loadBannerAd(adsholderLayout);
        } else {
            adsholderLayout.setVisibility(View.GONE);
        }
        setLastExecTimeAlarm();
    }

    @Override
    public void onAdDidntLoad() {
        adsholderLayout.setVisibility(View.GONE);
        Log.i("My", "--onAdDidntLoad--");
    }

    public void loadCards() {
        cardsArrayList.clear();
        Realm mRealm = Realm.getDefaultInstance();
        for (Cards mCards : mRealm.where(Cards.class).findAll()) {
            cardsArrayList.add(mCards);
        }
        mRealm.close();
        Collections.sort(cardsArrayList, new Comparator<Cards>() {
            @Override
            public int compare(Cards c1, Cards c2) {
                return c1.getSeqNo() - c2.getSeqNo();
            }
        });
        mCardsAdapter.notifyDataSetChanged();
    }

    // Downloads every card's audio file once the storage permission is granted
    public void onDownloadAudio(View v) {
        if (getRuntimePermission(WRITE_CODE)) {
            startService(new Intent(getApplicationContext(), DownloadService.class));
        }
    }

    // The same 5-day reminder that AlarmsReceiver re-arms after it fires
    public void setLastExecTimeAlarm() {
        AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intentSet = new Intent(getApplicationContext(), AlarmsReceiver.class);
        intentSet.setAction("LastExecTime");
        PendingIntent pending = PendingIntent.getBroadcast(getApplicationContext(), 12345, intentSet, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (5 * 24 * 60 * 60 * 1000), pending);
        } else {
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (5 * 24 * 60 * 60 * 1000), pending);
        }
    }

    class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardHolder> {

        @Override
        public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_card_row, parent, false));
        }

        @Override
        public void onBindViewHolder(CardHolder holder, final int position) {
            final Cards mCards = cardsArrayList.get(position);
            holder.cardTitle.setText(mCards.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this, CardsDetailsActivity.class);
                    intent.putExtra("CardID", mCards.getName());
                    intent.putExtra("TypeOfCard", mCards.getTypeOfCard());
                    intent.putExtra("TypeOfTemplate", mCards.getTypeOfTemplate());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cardsArrayList.size();
        }

        class CardHolder extends RecyclerView.ViewHolder {
            TextView cardTitle;

            CardHolder(View itemView) {
                super(itemView);
                cardTitle = (TextView) itemView.findViewById(R.id.card_title);
            }
        }
    }
}
