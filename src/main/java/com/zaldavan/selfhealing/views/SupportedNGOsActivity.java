/*
 * Lists the NGOs stored in the local Realm DB, each with its name, description and photo. Tapping
 * a row opens the NGO's web address with ACTION_VIEW. onCreate copies the rows into ngoList once,
 * and NGOAdapter reads only that list, so the screen does not change while it is open.
 */
package com.zaldavan.selfhealing.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.models.SupportedNGOsMap;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;

// The NGOs and causes of the local DB; a tap opens the NGO's web page
public class SupportedNGOsActivity extends CommonActivity {
    /**
     * Plain copies of the stored NGOs; filled once in onCreate and read by NGOAdapter.
     */
    ArrayList<SupportedNGOsMap> ngoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this, "SupportedNGOsScreen");
        setContentView(R.layout.activity_supported_ngos);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Supported NGOs & Causes");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backwhite);
        // The back arrow in the toolbar closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Realm mRealm = Realm.getDefaultInstance();
        for (SupportedNGOsMap mSupportedNGOsMap : mRealm.where(SupportedNGOsMap.class).findAll()) {
            // Each row is copied into a new unmanaged object because Realm-managed objects cannot
            // be read after the realm is closed below. Only the name, description, photo URL and
            // web URL are carried over.
            SupportedNGOsMap mNGO = new SupportedNGOsMap();
            mNGO.setName(mSupportedNGOsMap.getName());
            mNGO.setDescription(mSupportedNGOsMap.getDescription());
            mNGO.setPhotoURL(mSupportedNGOsMap.getPhotoURL());
            mNGO.setWebURL(mSupportedNGOsMap.getWebURL());
            ngoList.add(mNGO);
        }
        mRealm.close();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ngo_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new NGOAdapter());
    }

    /**
     * This screen never calls loadBannerAd, so there is no holder to hide.
     */
    @Override
    public void onAdDidntLoad() {
    }

    class NGOAdapter extends RecyclerView.Adapter<NGOAdapter.NGOHolder> {

        @Override
        public NGOHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NGOHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ngo_row, parent, false));
        }

        @Override
        public void onBindViewHolder(NGOHolder holder, int position) {
            final SupportedNGOsMap mSupportedNGOsMap = ngoList.get(position);
            holder.name.setText(mSupportedNGOsMap.getName());
            holder.description.setText(mSupportedNGOsMap.getDescription());
            // Picasso loads the photo in the background and shows the imageerror drawable if the
            // URL fails to load.
            Picasso.with(SupportedNGOsActivity.this).load(mSupportedNGOsMap.getPhotoURL()).error(R.drawable.imageerror).into(holder.photo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The web address is parsed and handed to whichever app can view it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mSupportedNGOsMap.getWebURL())));
                }
            });
        }

        @Override
        public int getItemCount() {
            return ngoList.size();
        }

        class NGOHolder extends RecyclerView.ViewHolder {
            TextView name, description;
            ImageView photo;

            NGOHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.ngo_name);
                description = (TextView) itemView.findViewById(R.id.ngo_description);
                photo = (ImageView) itemView.findViewById(R.id.ngo_photo);
            }
        }
    }
}
