/*
 * Runs the slot game on AndEngine. It sets up a fixed 800x480 landscape camera, loads the HUD,
 * overlay layers, machines, background and sounds, builds a scene of machines, buttons and texts,
 * then adds the overlay layers. A polling timer waits until all textures report ready, then
 * removes the splash image, shows the banner and starts the first level. The adVisible flag tracks
 * the banner, which is toggled on the UI thread; overlay layers and the leaderboard hide it while
 * open and restore it on close once first is false. Lifecycle methods pause and resume sounds, a
 * periodic state saver and analytics sessions, and re-arm a bonus notification alarm.
 */
package com.pelnevex.linesslots;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gameanalytics.android.GameAnalytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelnevex.linesslots.graphics.Background;
import com.pelnevex.linesslots.graphics.IMachineChangeNotifier;
import com.pelnevex.linesslots.graphics.SwipeHandler;
import com.pelnevex.linesslots.layers.BonusLayer;
import com.pelnevex.linesslots.layers.ChoosePowerupLayer;
import com.pelnevex.linesslots.layers.ContestLayer;
import com.pelnevex.linesslots.layers.GameHud;
import com.pelnevex.linesslots.layers.HideShowManager;
import com.pelnevex.linesslots.layers.ILayer;
import com.pelnevex.linesslots.layers.NewCatLayer;
import com.pelnevex.linesslots.layers.NewLevelLayer;
import com.pelnevex.linesslots.layers.OptionsLayer;
import com.pelnevex.linesslots.layers.VungleLayer;
import com.pelnevex.linesslots.layers.WhatsNewLayer;
import com.pelnevex.linesslots.social.ContestManager;
import com.pelnevex.linesslots.social.ILeaderboardDisplay;
import com.pelnevex.linesslots.social.LeaderboardManager;
import com.vungle.publisher.VunglePub;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;

public class MainActivity extends LayoutGameActivity  {

	private NewLevelLayer newLevelLayer;
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int FPS = 60;

	private static int CAMERA_WIDTH = 800;
	private static int CAMERA_HEIGHT = 480;

	// ===========================================================
	// Fields
	// ===========================================================

	private AdView adView;
	/**
	 * Stays true until the splash is removed; while true, closing an overlay layer or the
	 * leaderboard does not bring the banner back.
	 */
	boolean first = true;
	SmoothCamera camera;

	/**
	 * Supplies the banner ad unit id in createAd and the Vungle app id in onCreate.
	 */
	AdSplit adSplit = new AdSplit(); 

	private PersistentStateManager stateManager;
	/**
	 * Created in onResume and cancelled and nulled in onPause, so at most one saver is live at a
	 * time.
	 */
	private Timer stateSaver;

	ContestLayer contestLayer;
	OptionsLayer optionsLayer;
	private NewCatLayer newCatLayer;
	BonusLayer bonusLayer;
	VungleLayer vungleLayer;
	WhatsNewLayer whatsNewLayer;
	ChoosePowerupLayer choosePowerupLayer;

	final VunglePub vunglePub = VunglePub.getInstance();

	/**
	 * Written only inside the UI-thread runnables of showAd and hideAd, so it reflects the last
	 * request that has run, not one still queued.
	 */
	private boolean adVisible;

	public boolean isAdVisible() {
		return adVisible;
	}

	LeaderboardManager leaderboardManager;
	SoundManager soundManager;
	ContestManager contestManager;

	GameHud gameHud; 
	Background background;
	MachinesManager machinesManager;
	private SwipeHandler swipeHandler;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Camera starts at the origin with an 800x480 view; 1400 and 1000 cap the smooth-move
		// speeds and 1.0 caps the zoom change rate.
		this.camera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 1400f, 1000f, 1.0f);

		// Full screen; the ratio policy keeps the 800:480 aspect, so the view is scaled to fit and
		// not stretched.
		final EngineOptions eo = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		eo.getRenderOptions().setDithering(true);
		eo.getAudioOptions().setNeedsMusic(true);
		eo.getAudioOptions().setNeedsSound(true);

		return eo;
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, FPS);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.game_layout;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.SurfaceViewId;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		soundManager = new SoundManager(this.getEngine());
		gameHud = new GameHud(camera);

		optionsLayer = new OptionsLayer();
		newCatLayer = new NewCatLayer();
		choosePowerupLayer = new ChoosePowerupLayer();
		newLevelLayer = new NewLevelLayer();
		bonusLayer = new BonusLayer();
		vungleLayer = new VungleLayer(vunglePub);

		// AndEngine calls this after onCreate, so contestManager already exists; this replaces the
		// stateManager built there with a new one over the same preferences.
		stateManager = new PersistentStateManager(getPreferences(0));

		optionsLayer.setStateManager(stateManager);

		contestLayer = new ContestLayer();
		whatsNewLayer = new WhatsNewLayer(stateManager);

		contestManager.setContestLayer(contestLayer);

		// Leaderboard requests from the machines are routed to showLeaderboard and
		// hideLeaderboard, which move the work onto the UI thread.
		machinesManager = new MachinesManager(new ILeaderboardDisplay() {

			@Override
			public void show(int score) {
				showLeaderboard(score);
			}

			@Override
			public void hide() {
				hideLeaderboard();
			}

		}, stateManager);

		contestLayer.setCasinoState(machinesManager.casinoState);
		background = new Background();

		try {

			gameHud.loadResources(this.getTextureManager(), this.getAssets(),this.getFontManager() );
			optionsLayer.loadResources(this.getAssets(), this.getTextureManager());
			newCatLayer.loadResources(this.getTextureManager(), this.getAssets(),this.getFontManager());
			choosePowerupLayer.loadResources(this.getTextureManager(), this.getAssets(), this.getFontManager());
			newLevelLayer.loadResources(getTextureManager(), getAssets(), getFontManager());
			bonusLayer.loadResources(getAssets(), getTextureManager(), getFontManager());
			contestLayer.loadResources(getTextureManager(), getAssets(),getFontManager());
			whatsNewLayer.loadResources(getTextureManager(), getAssets(), getFontManager());
			vungleLayer.loadResources(getTextureManager(), getAssets(), getFontManager());

			// The HUD is not in this list, so only these eight layers get hide/show handling.
			ILayer[] layers = new ILayer[] { optionsLayer, newCatLayer, choosePowerupLayer, newLevelLayer, bonusLayer, contestLayer, whatsNewLayer, vungleLayer };

			for (int i = 0; i < layers.length; i++) {

				// A separate manager per layer, so each layer remembers its own wasAdVisible.
				HideShowManager hsManager = new HideShowManager() {

					boolean wasAdVisible;

					@Override
					public void show() {
						// Records the banner state before hiding it, so hide() restores the banner
						// only if it was showing when this layer opened.
						wasAdVisible = isAdVisible();
						if (!first && wasAdVisible) {
							hideAd();
						}
						// swipeHandler is assigned in onCreateScene, so a layer must not be shown
						// before the scene exists; swipes stay locked while a layer is open.
						swipeHandler.lock();
					}

					@Override
					public void hide() {
						if (!first && wasAdVisible) {
							showAd();
						}
						swipeHandler.unlock();
					}
				};
				layers[i].setSHManager(hsManager);
			}
			machinesManager.loadResources(getTextureManager(),this.getAssets(), this.getFontManager());
			background.loadResources(getTextureManager(), getAssets());
			background.loadTexture();
			// Starts texture uploads; completion is checked by the timer below, not here.
			machinesManager.loadTextures();

			// Poll until every texture is on the GPU, then hide the splash and start the game
			final Timer t = new Timer();
			// First check after 3000 ms, then every 500 ms; a check passes only when all eleven
			// readiness flags are true.
			t.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					if (	background.backgroundTexture.isLoadedToHardware() 
							&& machinesManager.isReady() 
							&& optionsLayer.isReady() 
							&& choosePowerupLayer.isReady()
							&& newCatLayer.isReady()
							&& newLevelLayer.isReady()
							&& vungleLayer.isReady()
							&& gameHud.isReady()
							&& bonusLayer.isReady()
							&& contestLayer.isReady()
							&& whatsNewLayer.isReady()) {

						// Once ready, waits another 500 ms, then cancels the Timer, which also
						// stops this polling task.
						t.schedule(new TimerTask() {
							@Override
							public void run() {
								t.cancel();
								
								// The timer thread must not touch views or dialogs, so the splash,
								// banner and popups are handled on the UI thread.
								runOnUiThread(new Runnable() {	
									@Override
									public void run() { 
										findViewById(R.id.splashImage).setVisibility(View.GONE);
										showAd();
										// From here on, layers and the leaderboard may toggle the
										// banner.
										first = false;

										gameHud.setToCamera();
										machinesManager.initializeLevel();

										
										if (stateManager.getFirstTimePopup()) {
											whatsNewLayer.show();
										}
										// onCreate raises the counter once per launch while it is
										// at most 5, so from 0 it reaches 6 on the sixth launch
										// and the popup appears; 1000 means answered for good.
										if (stateManager.getStartCounter() >= 6 && stateManager.getStartCounter() < 1000) {
											showRatePopup();
										} else {
											// The bonus video check runs only when the rate popup
											// is not shown, so both never open at the same launch.
											machinesManager.machines[0].checkBonusVungleTime();
										}
										contestManager.checkForContest();
										
										
									}
								});
							}
						}, 500);
					}
				}
			}, 3000, 500);

			// Sounds load after the poll is scheduled; the readiness check does not wait for them.
			soundManager.loadResources(this.getMusicManager(), this, this.getSoundManager());

		}
		catch (final IOException e) {

			// Loading errors are only logged, and setup continues to the finished callback below.
			Debug.e(e);

		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}

		// Runs even when loading threw, so the engine always receives the finished callback.
		background.initializeResources();
		machinesManager.initializeResources();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		final Scene scene = new Scene();

		SpriteBackground spriteBackground = background.createSprite(this.getVertexBufferObjectManager());
		scene.setBackground(spriteBackground);
		scene.setBackgroundEnabled(true);

		IEntity[] machineSprites = machinesManager.createSprites(this.getVertexBufferObjectManager());

		for (int i = 0 ; i < machineSprites.length ; i ++) {
			scene.attachChild(machineSprites[i]);
		}

		machinesManager.initialize(soundManager, gameHud, newCatLayer, newLevelLayer, choosePowerupLayer);

		// Play starts on machine 0, and the camera is centred on its first position below.
		int initialMachineIndex = 0;
		CasinoState.getInstance().setActiveMachine(machinesManager.machines[initialMachineIndex].machineName);
		soundManager.setInitialMachine(machinesManager.machines[initialMachineIndex].machineName);

		swipeHandler = new SwipeHandler(this.camera, machinesManager);
		// Keeps the sound manager and the casino's active machine in step after a swipe; sound
		// wrappers act only for the active machine.
		swipeHandler.setMachineChangeNotifier(new IMachineChangeNotifier() {

			@Override
			public void changeToMachine(int machineIndex) {
				soundManager.changeToMachine(machinesManager.machines[machineIndex].machineName);
				CasinoState.getInstance().setActiveMachine(machinesManager.machines[machineIndex].machineName);
			}
		});

		scene.setOnSceneTouchListener(swipeHandler);

		camera.setCenterDirect(machinesManager.positions[0][0].x, machinesManager.positions[0][0].y);

		ButtonSprite[] buttons =  machinesManager.createButtons(this.getVertexBufferObjectManager());

		for (int i = 0 ; i < buttons.length ; i ++) {
			scene.registerTouchArea(buttons[i]);
			scene.attachChild(buttons[i]);
		}

		// A button that took the down event keeps receiving move and up events even if the finger
		// slides off it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);


		Text[] texts =  machinesManager.createTexts(this.getVertexBufferObjectManager());

		for (int i = 0 ; i < texts.length ; i ++) {
			scene.attachChild(texts[i]);
		}

		machinesManager.addTouchEventHandlers();

		// Drives all machine logic each frame with the elapsed seconds.
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() { }

			@Override
			public void onUpdate(float pSecondsElapsed) {
				machinesManager.update(pSecondsElapsed);
			}

		});

		scene.sortChildren();

		optionsLayer.initialize(scene, getEngine(), camera);
		bonusLayer.initialize(scene, getEngine(), camera);
		vungleLayer.initialize(scene, getEngine(), camera);
		contestLayer.initialize(scene, getEngine(), camera);
		whatsNewLayer.initialize(scene, getEngine(), camera);
		this.newCatLayer.initialize(scene, getEngine(), camera);
		this.choosePowerupLayer.initialize(scene, getEngine(), camera);
		newLevelLayer.initialize(scene, getEngine(), camera);

		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	@Override
	protected void onPause() {
		// The periodic saver is stopped here and the machine states are saved directly instead.
		vunglePub.onPause();
		adView.pause();
		super.onPause();


		if (stateSaver != null) {
			stateSaver.cancel();
		}
		stateSaver = null;

		// Null checks cover a pause that comes before onCreateResources has built these objects.
		if (soundManager != null) {
			soundManager.backgroundMusic.pause();
			soundManager.spinSound.pause();
			soundManager.winCountSound.pause();
		}

		if (machinesManager != null) {
			machinesManager.pauseLevelManager();

			machinesManager.saveMachineStates();
		}

		// Re-arms the bonus alarm from the latest bonus time before the app goes to the
		// background.
		prepareNotification();
		GameAnalytics.stopSession();
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {

		// The leaderboard wraps views, so it is built on the UI thread; called from there, the
		// nested runOnUiThread runs initialize at once.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				String android_id = Settings.Secure.getString(getContentResolver(),
						Settings.Secure.ANDROID_ID); 

				if (android_id == null) {
					// A random id differs on every call, so it will not match the one made in
					// onCreate when the device gives no id.
					android_id = UUID.randomUUID().toString();
				}

				leaderboardManager = new LeaderboardManager(findViewById(R.id.webViewId), findViewById(R.id.outerlinLayout), android_id);
				gameHud.setLeaderboardManager(leaderboardManager);

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						leaderboardManager.initialize();
					}
				});

			} 
		});

		optionsLayer.createSprites(this.getVertexBufferObjectManager());
		this.newCatLayer.createSprites(getVertexBufferObjectManager());
		choosePowerupLayer.createSprites(getVertexBufferObjectManager());
		newLevelLayer.createSprites(getVertexBufferObjectManager());
		bonusLayer.createSprites(this.getVertexBufferObjectManager());
		vungleLayer.createSprites(getVertexBufferObjectManager());
		contestLayer.createSprites(getVertexBufferObjectManager());
		whatsNewLayer.createSprites(getVertexBufferObjectManager());

		gameHud.createSprites(getVertexBufferObjectManager());

		// Only these five are hidden here; newCat, choosePowerup and newLevel are left as created.
		optionsLayer.hide();
		bonusLayer.hide();
		vungleLayer.hide();
		contestLayer.hide();
		whatsNewLayer.hide();

		// Hands the layers to the machines so game events can open them.
		machinesManager.setLayers(optionsLayer, vungleLayer, bonusLayer, contestLayer, whatsNewLayer, this.newCatLayer, newLevelLayer, choosePowerupLayer);

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}	


	public void showLeaderboard(final int scoreValue) {

		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Hides the banner without recording its state; hideLeaderboard decides later
				// whether to show it again.
				hideAd();
				leaderboardManager.showLeaderboard(scoreValue);
			}

		});
	}

	public void hideLeaderboard() {

		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Checked before hideLeaderboard runs, so the banner returns only if the
				// leaderboard was open and the splash is gone.
				if (!first && leaderboardManager.isVisible) {
					showAd();
				}

				leaderboardManager.hideLeaderboard();
			}

		});

	}

	@Override
	protected void onResume() {

		if (soundManager != null) {
			soundManager.backgroundMusic.resume();
		}

		if (stateSaver != null) {
			stateSaver.cancel();
		}

		// Runs on the timer's own thread: after 30 s and then every 30 s, saves machine states and
		// sends the current credits.
		stateSaver = new Timer();
		stateSaver.schedule(new TimerTask() {


			@Override
			public void run() {

				if (machinesManager != null) {
					machinesManager.saveMachineStates();
				}

				if (contestManager != null) {
					contestManager.sendScore(stateManager.GetCredits());
				}

			}
		}, 30000, 30000);

		adView.resume();
		vunglePub.onResume();

		if (machinesManager != null) {
			machinesManager.resumeLevelManager();
		}

		GameAnalytics.startSession(this);

		// Credits are also sent at once on each resume, not only by the timer.
		if (contestManager != null) {
			contestManager.sendScore(stateManager.GetCredits());
		}
		super.onResume();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GameAnalytics.initialise(this, "YOUR_GAME_KEY", "YOUR_SECRET_KEY");
		GameAnalytics.startSession(this);

		String app_id = adSplit.getAdData().vungle;      
		vunglePub.init(this, app_id);

		// Built here so prepareNotification and ContestManager can use it before resources load.
		stateManager = new PersistentStateManager(getPreferences(0));

		createAd();	
		loadSplash();
		prepareNotification();

		String android_id = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID); 

		if (android_id == null) {
			android_id = UUID.randomUUID().toString();
		}

		contestManager = new ContestManager(stateManager, android_id, this);

		// Stops at 6: a counter of 5 becomes 6, and 6 or 1000 is left unchanged.
		if (stateManager.getStartCounter() <= 5) {
			stateManager.setStartCounter(stateManager.getStartCounter() + 1);
		}
	}

	private void loadSplash() {

		ImageView splash = findViewById(R.id.splashImage);
		Drawable d;
		// The stream is closed automatically; on failure the splash image stays empty.
		try (InputStream stream = getAssets().open("gfx/splash.png")) {
			d = Drawable.createFromStream(stream, null);
			splash.setImageDrawable(d);
		} catch (IOException e) { }
	}

	private void createAd() {

		// The banner is added and then hidden at once; showAd adds it back after the splash.
		adView = new AdView(MainActivity.this);
		adView.setAdUnitId(adSplit.getAdData().admob);
		adView.setAdSize(AdSize.BANNER);
		RelativeLayout layout = findViewById(R.id.layoutId);	
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);      
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(adView, params);

		adView.loadAd(new AdRequest.Builder().build());
		// hideAd removes the view from the layout, so every showAd must add it again.
		hideAd();
	}

	/**
	 * 10800000 ms is 3 hours.
	 */
	static final long TIMER_ON = 10800000;//3h

	public void prepareNotification() {
		NotificationManager mNotificationManager = (NotificationManager) 
				getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears notifications already shown before re-arming the alarm.
		mNotificationManager.cancelAll();

		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		Intent i = new Intent(this, ScheduledService.class);
		// The same intent and request code 0 give a matching PendingIntent, so each set below
		// replaces the earlier alarm.
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);

		// Example: a bonus taken 1 h ago gives d = 3600000 and timeRemaining = 7200000, so the
		// alarm fires 2 h from now; after more than 3 h no alarm is set.
		long d = new Date().getTime() - this.stateManager.GetBonusTime();

		long timeRemaining = TIMER_ON - d;

		if (timeRemaining > 0 && stateManager.GetNotifications()) {
			// Elapsed realtime is not affected by wall-clock changes, and the WAKEUP type wakes
			// the device to deliver it.
			mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + timeRemaining, pi);
		}
	}

	public void showAd() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adVisible = true;

				RelativeLayout layout = findViewById(R.id.layoutId);	
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);      
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				// The view is added back and a new ad is requested each time the banner is shown.
				layout.addView(MainActivity.this.adView, params);

				MainActivity.this.adView.loadAd(new AdRequest.Builder().build());
				MainActivity.this.adView.setVisibility(View.VISIBLE);
				MainActivity.this.adView.setEnabled(true);
			}
		});	
	}

	public void hideAd() {
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				MainActivity.this.adVisible = false;
				adView.setVisibility(View.INVISIBLE);
				adView.setEnabled(false);
				RelativeLayout layout = findViewById(R.id.layoutId);
				layout.removeView(adView);
			}

		});
	}

	public void showRatePopup() {

		new AlertDialog.Builder(this)
		.setTitle("Welcome")
		.setMessage("Having Fun?! Rate our app and let us know what do you think!")
		.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameAnalytics.newDesignEvent("Application:Rate:Never");
				// 1000 stops both the launch counting and the popup for good.
				stateManager.setStartCounter(1000);
			}

		})
		.setPositiveButton("Not Now", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameAnalytics.newDesignEvent("Application:Rate:No");
				// 0 restarts the cycle, so the popup returns after six more launches.
				stateManager.setStartCounter(0);
			}

		})
		.setNeutralButton("Lets Do It", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameAnalytics.newDesignEvent("Application:Rate:Yes");

				stateManager.setStartCounter(1000);

				String appName = "com.pelnevex.linesslots";
				try {
					// The market scheme opens the store app; if no app handles it, the web store
					// page is opened instead.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
				}
			}

		}).create().show();

	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


}
