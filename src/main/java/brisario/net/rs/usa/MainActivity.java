/*
 * Main screen: shows the sign themes from BLHelper in a grid and opens the chosen theme in
 * SignActivity, passing its id. Opening is limited by a counter stored in AppPreferences. Each
 * open spends one, and when the counter is at zero with ads enabled, the user is offered a
 * rewarded video that adds one back. Two flags are shared across the ad callbacks: isRewardedReady
 * marks that a loaded ad exists, and isUserGetReward carries the reward from onUserEarnedReward to
 * onRewardedAdClosed, where the sign is finally opened.
 */
package brisario.net.rs.usa;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import brisario.net.rs.usa.model.SignTheme;
import brisario.net.rs.usa.utilities.AppPreferences;
import brisario.net.rs.usa.utilities.BLHelper;
import brisario.net.rs.usa.utilities.GridViewAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;

public class MainActivity extends Activity {
	
	BLHelper helper;
	
	ArrayList<SignTheme> signThemes;
	GridView gvCategories;
	AlertDialog.Builder builder;
	
	TextView tvTitle, tvCountOpen;

	/**
	 * Set in onUserEarnedReward and cleared in onRewardedAdClosed, so closing a video without
	 * earning the reward opens nothing.
	 */
	Boolean isUserGetReward = false;
	/**
	 * True only between a successful load and the next close; while it is false, a user with no
	 * opens left goes straight to the sign with no video.
	 */
	Boolean isRewardedReady = false;
	
	AppPreferences mAppPreferences;
	AdView mAdView;
	Context mContext;
	
	private InterstitialAd mInterstitialAd;
	private RewardedAd rewardedAd;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		mContext = this;

		helper = new BLHelper(getApplicationContext());
		mAppPreferences = AppPreferences.getInstance(this);
		
		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(getResources().getString(R.string.app_name));
		
		tvCountOpen = findViewById(R.id.tvCountOpen);
		setCountOpen();

		
		signThemes = helper.GetSignThemeList();

		gvCategories = findViewById(R.id.gvCategories);
	
		GridViewAdapter adapter = 
				new GridViewAdapter(this, signThemes, getWindowManager().getDefaultDisplay());

		gvCategories.setAdapter(adapter);
		
		gvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		    {
		        final SignTheme signTheme = signThemes.get(position);

				// Example: with ads on and a count of 2, a tap leaves 1 and opens the sign. With
				// ads off the count is still decreased and can go below zero, but those users
				// always take this branch.
				if (mAppPreferences.getCanOpen() > 0 || !mAppPreferences.getAdv()){
					mAppPreferences.saveCanOpen(mAppPreferences.getCanOpen() - 1);
					setCountOpen();
					
					gotoSign(signTheme.getId());
				}else{//send to advertising
					if (isRewardedReady) {
						builder = new AlertDialog.Builder(mContext);
						builder.setMessage(getString(R.string.need_watch_video))
						.setCancelable(true).setPositiveButton(getString(R.string.watch_video),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										
								        RewardedAdCallback adCallback = new RewardedAdCallback() {
								            @Override
								            public void onRewardedAdOpened() {}
								            @Override
								            public void onRewardedAdClosed() {
								            	// A new RewardedAd is loaded after each close,
								            	// because a RewardedAd object is shown only once;
								            	// none is ready until that load succeeds.
								            	// The sign opens on close rather than on reward, so
								            	// it starts after the video is dismissed.
								            	isRewardedReady = false;
								            	rewardedAd = createAndLoadRewardedAd();
							            		if (isUserGetReward)
								            	{
								            		isUserGetReward = false;
								            		gotoSign(signTheme.getId());
								            	}
								            }
								            @Override
								            public void onUserEarnedReward(RewardItem reward) {
								            	// Example: a count of 0 becomes 1 here; on close the
								            	// sign opens without spending it, so the count stays
								            	// at 1.
								            	mAppPreferences.saveCanOpen(mAppPreferences.getCanOpen() + 1);
								    			setCountOpen();
								    			isUserGetReward = true;
								            }
								            @Override
								            public void onRewardedAdFailedToShow(int errorCode) {
								        		Toast.makeText(mContext, 
								        				getString(R.string.reward_failed_to_load), Toast.LENGTH_LONG).show();
								            }
								        };
								        // Reached only when isRewardedReady is true, which only
								        // the load callback of an ad from createAndLoadRewardedAd
								        // sets, so rewardedAd is non-null here.
								        rewardedAd.show(MainActivity.this, adCallback);
									}
								})
								.setNegativeButton(getString(R.string.cancel),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.cancel();
											}
										});
						AlertDialog alert = builder.create();
						alert.setTitle(getString(R.string.watch_video));
						alert.show();
					}else{
						// With no video loaded, the user is not blocked: the sign opens and the
						// count is left unchanged.
						gotoSign(signTheme.getId());
					}
				}
		    }
		});
		
        showAds();
	}

    /**
     * Returns the ad at once while loading finishes later; only the load callbacks change
     * isRewardedReady.
     */
    public RewardedAd createAndLoadRewardedAd() {
        RewardedAd rewardedAd = new RewardedAd(this,
                "YOUR_REWARDED_AD_UNIT_ID");
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {isRewardedReady = true;            }
            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {isRewardedReady = false;            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }
	
	private void setCountOpen(){
		// The you_can_open string must hold exactly one format specifier that accepts the stored
		// count.
		tvCountOpen.setText(String.format(getString(R.string.you_can_open), AppPreferences.getInstance(this).getCanOpen()));
	}
	
	private void showAds() {
		if (AppPreferences.getInstance(this).getAdv()){
			mAdView = findViewById(R.id.adView);
		    mAdView.loadAd(new AdRequest.Builder().build());
		    
		    rewardedAd = createAndLoadRewardedAd();
		}	
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menuInfo) {
			startActivity(new Intent(MainActivity.this, InfoActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void gotoSign(Long id){
		Intent intent = new Intent(MainActivity.this, SignActivity.class);
		// A boxed Long binds to the Serializable overload of putExtra, and SignActivity must read
		// it back under the same key "101".
		intent.putExtra("101", id);
		startActivity(intent);
	}
	
}
