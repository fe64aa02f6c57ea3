/*
 * Drives one slot machine through its turns by tying a result generator, a winnings calculator and
 * the reel, line, text, wheel, jackpot and button managers to shared casino and machine state. A
 * spin checks credits and takes the stake. After 500 ms it hands a generated result to the reels,
 * and when they stop the calculated winnings are counted up on screen and the line wins are
 * animated. On a wheel win the wheel is spun before its payout is added. The turn ends in
 * endOfTurn, which frees the buttons and reports to the spin listener, and then the timed bonus
 * and ad checks may open a layer. Setup runs as a constructor, initialize, resources and sprites,
 * initializeMachine and setLayers, and the spin listener and HUD are set before the first spin.
 */
package com.pelnevex.linesslots;

import android.content.res.AssetManager;
import android.util.Log;

import com.gameanalytics.android.GameAnalytics;
import com.pelnevex.linesslots.engine.GeneratorResult;
import com.pelnevex.linesslots.engine.ResultGenerator;
import com.pelnevex.linesslots.engine.WinningCalculator;
import com.pelnevex.linesslots.engine.Winnings;
import com.pelnevex.linesslots.graphics.BillboardsManager;
import com.pelnevex.linesslots.graphics.ButtonsManager;
import com.pelnevex.linesslots.graphics.IMoveToWheel;
import com.pelnevex.linesslots.graphics.ITextAnimatioEnd;
import com.pelnevex.linesslots.graphics.IWheelStopNotifier;
import com.pelnevex.linesslots.graphics.JackpotManager;
import com.pelnevex.linesslots.graphics.LinesManager;
import com.pelnevex.linesslots.graphics.MachineGraphics;
import com.pelnevex.linesslots.graphics.OnMachineSpinListener;
import com.pelnevex.linesslots.graphics.OnSpinStopListener;
import com.pelnevex.linesslots.graphics.ReelsManager;
import com.pelnevex.linesslots.graphics.TextsManager;
import com.pelnevex.linesslots.graphics.Wheel;
import com.pelnevex.linesslots.graphics.WheelData;
import com.pelnevex.linesslots.layers.BonusLayer;
import com.pelnevex.linesslots.layers.BonusResult;
import com.pelnevex.linesslots.layers.ChoosePowerupLayer;
import com.pelnevex.linesslots.layers.ContestLayer;
import com.pelnevex.linesslots.layers.GameHud;
import com.pelnevex.linesslots.layers.IBonusResult;
import com.pelnevex.linesslots.layers.NewCatLayer;
import com.pelnevex.linesslots.layers.NewLevelLayer;
import com.pelnevex.linesslots.layers.OptionsLayer;
import com.pelnevex.linesslots.layers.VungleLayer;
import com.pelnevex.linesslots.layers.WhatsNewLayer;
import com.pelnevex.linesslots.social.ILeaderboardDisplay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Machine {
	public  String machineName;
	public CasinoState casinoState;
	public ResultGenerator resultGenerator;
	/**
	 * Winnings of the latest stopped spin, kept so endOfTurn can report them; the wheel payout
	 * adds its credits into this same object.
	 */
	protected Winnings currentWinnings;
	private WinningCalculator winningCalculator;
    public MachineState machineState;
	private MachineSettings settings;
	public ReelsManager reelsManager;
	public MachineGraphics machineGraphics;
	public TextsManager textsManager;
	public Wheel wheel;
	private GameHud gameHud;
	private OnMachineSpinListener machineSpinListener;
	public LinesManager linesManager;
	public ButtonsManager buttonsManager;
	public JackpotManager jackpotManager;
	private BillboardsManager billboardsManager;
	private ILeaderboardDisplay leaderboardDisplay;
	private SoundManager soundManager;
	/**
	 * While true, the credits listener registered in initializeState does not write the credits
	 * text, so a running count-up is not overwritten by the final value.
	 */
	private boolean changingCredits;
	private OptionsLayer optionsLayer;
	private BonusLayer bonusLayer;
	public int multiplier;
	private PersistentStateManager persistentStateManager;
	private VungleLayer vungleLayer;
	private IMoveToWheel moveToWheel;
	/**
	 * Set when a stopped spin carries a wheel win and cleared by the wheel payout task; while set,
	 * the end of the line-win count-up does not end the turn.
	 */
	boolean wheelWinPending;
	/**
	 * Set when a count-up animation ends; update then lowers the count-up sound volume each frame
	 * until it pauses.
	 */
	private boolean fading;
	/**
	 * Seconds for the count-up sound to fall from full volume to zero; with 0.2, a frame of 0.05 s
	 * lowers the volume by 0.25.
	 */
	float fadingTime=0.2f;
	private NewCatLayer newCatLayer;
	/**
	 * Spins started on this machine, used to show the rank every tenth spin.
	 */
	int spinCount;
	private NewLevelLayer newLevelLayer;
	private ChoosePowerupLayer choosePowerupLayer;
	/**
	 * True from initialize until the first check with no active spins runs to its end, so the ad
	 * branch is skipped on that first check.
	 */
	boolean first;
	
	
	/**
	 * The four constructors differ only in whether a wheel and a jackpot manager are passed; one
	 * not passed stays null, and most uses of wheel and jackpotManager check for null first.
	 */
	public Machine(ResultGenerator generator, WinningCalculator calculator,
							CasinoState casinoState,LinesManager linesManager, ButtonsManager buttonsManager, JackpotManager jackpotManager, MachineState machineState,
							String name, MachineSettings settings, MachineGraphics graphics, ReelsManager reelsManager, Wheel wheel, TextsManager textsManager, BillboardsManager billboardsManager) {
		
		machineName=name;
		this.machineState=machineState;
		this.resultGenerator = generator;
		this.winningCalculator = calculator;
		this.casinoState = casinoState;
		this.settings = settings;
		this.machineGraphics = graphics;
		this.reelsManager = reelsManager;
		this.buttonsManager = buttonsManager;
		this.wheel = wheel;
		this.textsManager = textsManager;
		this.linesManager = linesManager;
		this.jackpotManager = jackpotManager;
		linesManager.setReelsManager(reelsManager);
		this.billboardsManager=billboardsManager;
	}
	
	//constructor without wheel
	public Machine(ResultGenerator generator, WinningCalculator calculator,
			CasinoState casinoState,LinesManager linesManager, ButtonsManager buttonsManager, JackpotManager jackpotManager, MachineState machineState,
			String name, MachineSettings settings, MachineGraphics graphics, ReelsManager reelsManager, TextsManager textsManager, BillboardsManager billboardsManager) {
	
		machineName=name;
		this.machineState=machineState;
		this.resultGenerator = generator;
		this.winningCalculator = calculator;
		this.casinoState = casinoState;
		this.settings = settings;
		this.machineGraphics = graphics;
		this.reelsManager = reelsManager;
		this.buttonsManager = buttonsManager;
		this.textsManager = textsManager;
		this.linesManager = linesManager;
		this.jackpotManager = jackpotManager;
		linesManager.setReelsManager(reelsManager);
		this.billboardsManager=billboardsManager;
	}
	
	//constructor without jackpot
	public Machine(ResultGenerator generator,
			WinningCalculator calculator,
			CasinoState casinoState,LinesManager linesManager,
			ButtonsManager buttonsManager,
			MachineState machineState,
			String name,
			MachineSettings settings,
			MachineGraphics graphics, ReelsManager reelsManager, TextsManager textsManager,  BillboardsManager billboardsManager) {
	
		machineName=name;
		this.machineState=machineState;
		this.resultGenerator = generator;
		this.winningCalculator = calculator;
		this.casinoState = casinoState;
		this.settings = settings;
		this.machineGraphics = graphics;
		this.reelsManager = reelsManager;
		this.buttonsManager = buttonsManager;
		this.textsManager = textsManager;
		this.linesManager = linesManager;
		linesManager.setReelsManager(reelsManager);
		this.billboardsManager=billboardsManager;
	}
	
	
	/**
	 * Takes a wheel but no jackpot manager, so jackpotManager stays null.
	 */
	public Machine(ResultGenerator generator, WinningCalculator calculator,
			CasinoState casinoState,LinesManager linesManager, ButtonsManager buttonsManager, MachineState machineState,
			String name, MachineSettings settings, MachineGraphics graphics, ReelsManager reelsManager, Wheel wheel, TextsManager textsManager, BillboardsManager billboardsManager) {
		machineName=name;
		this.machineState=machineState;
		this.resultGenerator = generator;
		this.winningCalculator = calculator;
		this.casinoState = casinoState;
		this.settings = settings;
		this.machineGraphics = graphics;
		this.reelsManager = reelsManager;
		this.buttonsManager = buttonsManager;
		this.wheel = wheel;
		this.textsManager = textsManager;
		this.linesManager = linesManager;
		linesManager.setReelsManager(reelsManager);
		this.billboardsManager=billboardsManager;
	}
	
	/**
	 * Must run before setLayers and before any spin, since both use the soundManager stored here.
	 * It also starts the background music and registers the count-up end callback that closes a
	 * winning turn.
	 */
	public void initialize(SoundManager soundManager,
			PersistentStateManager persistentStateManager) {
		this.soundManager = soundManager;
		this.persistentStateManager = persistentStateManager;
		reelsManager.initialize(soundManager);
		
		if(wheel!=null)
		wheel.setSoundManager(soundManager);
		
		soundManager.backgroundMusic.play();
		
		textsManager.setAnimationEnd(new ITextAnimatioEnd() {
			
			@Override
			public void end() {
				// Every end of a count-up starts fading the count-up sound in update, including
				// the line-win count-up that comes before a wheel payout.
				fading=true;
				// While a wheel win is pending, the end of the line-win count-up must not end the
				// turn. The wheel payout task clears wheelWinPending and starts new count-ups, and the
				// end of those closes the turn here.
				if(!wheelWinPending){
				endOfTurn();
				checkBonusVungleTime();
				}
			}
		});
		first=true;
	}
	
	public void checkBonusVungleTime(){
		// Acts only when casinoState.activeSpins is zero. The bonus gift has priority after
		// 10,800,000 ms since the stored bonus time, and the ad is considered only when no gift is
		// due, so a call shows at most one of the two.
		if(casinoState.activeSpins==0){
		Date d = new Date();
		// every 3 hours get your bonus
		if (d.getTime() >= persistentStateManager.GetBonusTime()
				+ (3 * 60 * 60 * 1000)) {

			Log.d("SHOW", "BONUS");
			
			// A jackpot result adds amount × 1000 to the jackpot (amount 5 gives 5000), double
			// time adds amount, and a credits result adds amount to the balance.
			bonusLayer.show(new IBonusResult() {
				
				@Override
				public void execute(BonusResult result) {
					
					if (result.jackpot && jackpotManager!=null) {
						jackpotManager.increaseJackpot(result.amount * 1000);
					}

					if (result.doubletime) {
						casinoState.addDoubleTime(result.amount);
					}

					if (result.credits) {
						casinoState.setCredits(casinoState.getCredits()
								+ result.amount);

					}
				}
			});

			// The bonus time is stored when the layer is shown, not when its result arrives, so
			// the next gift is due three hours after this call.
			persistentStateManager.SetBonusTime(d.getTime());

		}	// every 5 minutes get vungle
		else if (d.getTime() >= persistentStateManager.GetVungleTime()
				+ (5 * 60 * 1000) && !first) {

				 // Besides the five-minute wait of 300,000 ms, the condition above also skips this
				 // branch on the first check after initialize.
				 Calendar current = Calendar.getInstance();
				 current.setTime(d);
				 
				 Calendar last = Calendar.getInstance();
				 last.setTime(new Date(persistentStateManager.GetLastVungleTime()));
				 
				// A last show on day 365 of one year and a check on day 1 of the next resets the
				// counter through the year test; within one year, day 40 to day 41 resets through
				// the day test.
				int lastDay = last.get(Calendar.DAY_OF_YEAR);
				int currentDay = current.get(Calendar.DAY_OF_YEAR);

				// reset the daily counter on a new day, also across a new year
				if (last.get(Calendar.YEAR) < current.get(Calendar.YEAR)
						|| (last.get(Calendar.YEAR) == current.get(Calendar.YEAR) && lastDay < currentDay)) {
					persistentStateManager.SetVungleCounter(0);
					// Storing now as the last ad time makes the counter cover the current calendar
					// day.
					persistentStateManager.SetLastVungleTime(d.getTime());
				}
				
				// At most 10 shows per calendar day. The counter rises only when an ad is
				// available, so a call with no ad uses none of the daily count and returns before
				// first is cleared.
				if (persistentStateManager.GetVungleCounter() < 10) {

					if (!vungleLayer.adAvailable())
						return;
					persistentStateManager.SetVungleCounter(persistentStateManager.GetVungleCounter()+1);
									
				vungleLayer.show(casinoState.getDoubleTime());

				// Only an actual show restarts the five-minute wait.
				persistentStateManager.SetVungleTime(d.getTime());
				}
		}
		
		first=false;
		}
	}
	
	/**
	 * Loads textures, assets and fonts for every part, and for the wheel and the jackpot graphics
	 * only when they exist.
	 */
	public void loadResources(TextureManager textureManager,
			AssetManager assetsManager, FontManager fontManager)
			throws ITextureAtlasBuilder.TextureAtlasBuilderException, IOException {
		
		machineGraphics.loadResources(textureManager, assetsManager);
		reelsManager.loadResources(assetsManager, textureManager);
		buttonsManager.loadResources(textureManager, assetsManager);
		if(wheel!=null)
		wheel.loadResources(textureManager, assetsManager);
		linesManager.loadResources(textureManager, assetsManager);
		textsManager.loadResources(textureManager, fontManager, assetsManager);
		
		if(jackpotManager!=null)
		jackpotManager.graphics.loadResources(assetsManager, textureManager);
	}
	

	public void initializeResources() {
		machineGraphics.initializeResources();
		
	}
	
	public void loadTextures()
	{
		machineGraphics.machineTexture.load();
	}

	public void setMoveToWheel(IMoveToWheel moveToWheel)
	{
		this.moveToWheel=moveToWheel;
	}
	
	/**
	 * Collects the entities of all parts into one array in a fixed order: reel sprites, the wheel
	 * sprite if any, line entities, the machine graphic, then jackpot entities if any. Its length
	 * therefore depends on which optional parts exist.
	 */
	public IEntity[] createSprites(VertexBufferObjectManager vertexBufferObjectManager) {
		ArrayList<IEntity> sprites = new ArrayList<IEntity>();
		
		Sprite[] tempSprites = reelsManager.createSprites(vertexBufferObjectManager);
		for (int i = 0; i < tempSprites.length; i++) {
			sprites.add(tempSprites[i]);
		}
		
		if(wheel!=null)
		sprites.add(wheel.createSprite(vertexBufferObjectManager));
		
		IEntity[] tempEntities = linesManager.createSprites(vertexBufferObjectManager);
		for (int i = 0; i < tempEntities.length; i++) {
			sprites.add(tempEntities[i]);
		}
		
		sprites.add(machineGraphics.createSprite(vertexBufferObjectManager));
		
		if(jackpotManager!=null)	{
			tempEntities = jackpotManager.graphics.createSprites(vertexBufferObjectManager);
			for (int i = 0; i < tempEntities.length; i++) {
				sprites.add(tempEntities[i]);
			}
		}
		
		IEntity[] result = new IEntity[sprites.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] =  sprites.get(i);
		}
		return result;
	}

	/**
	 * Wires the buttons and state listeners, then sets the display to one line, zero winnings and
	 * the current credits. initializeState runs first, so its listeners are in place for the bet
	 * and line changes made by the later steps.
	 */
	public void initializeMachine() {	
		buttonsManager.optionsButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
				optionsLayer.show();
				// Buttons stay disabled until the options layer's hide action, set in setLayers,
				// enables them again.
				buttonsManager.disableButtons();
			}
		});
		
		
		initializeState();
		
		initializeSpin();
		
		initializeBet();
		
		initializeBetMax();

		initializeLinesBtn();
		
		linesManager.hideRectangles();
	
		linesManager.showLines(1);
		
		textsManager.setWinningsText(0);
		
		textsManager.setCreditsText(casinoState.getCredits());
		
		
		if(jackpotManager!=null)
			jackpotManager.initialize(machineState);
	}

	/**
	 * The bet and lines listeners both refresh the total bet, which is bet × lines, and the
	 * visible lines; bet 3 on 5 lines shows 15.
	 */
	private void initializeState() {		
		// Initialize active state
		machineState.setOnBetChangeListener(new OnPropertyChangeListener<MachineState>() {
			
			@Override
			public void onPropertyChange(MachineState target) {
				textsManager.setTotalBetText(target.getBet() * target.getLines());	
				linesManager.showLines(target.getLines());
			}
		});
		machineState.setOnLinesChangeListener(new OnPropertyChangeListener<MachineState>() {
			
			@Override
			public void onPropertyChange(MachineState target) {
				textsManager.setLinesText(target.getLines());
				linesManager.showLines(target.getLines());	
				textsManager.setTotalBetText(target.getBet() * target.getLines());
			}
		});
		casinoState.addOnCreditsChangeListener(new OnPropertyChangeListener<CasinoState>() {			
			@Override
			public void onPropertyChange(CasinoState target) {
				// Skipped while changingCredits is set, because then the caller writes or animates
				// the credits text itself.
				if (!changingCredits) {
					textsManager.setCreditsText(target.getCredits());
				}
			}
		});

		machineState.setLines(1);
		machineState.setBet(1);
	}
	
	private void initializeLinesBtn() {
		machineState.setLines(1);
		buttonsManager.paylinesButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
				linesManager.stopWinningsAnimation();
				linesManager.hideWinnings();
				if (machineState.getLines() == settings.lines) {
					machineState.setLines(1);
				}
				else {
					machineState.setLines(machineState.getLines() +1 );
				}
			}
		});
	}
	
	/**
	 * Sets the highest bet, 5 for the two machines kept at five and settings.maxbet otherwise,
	 * raises the lines to settings.lines if needed, then spins. Buttons are disabled first, and if
	 * credits fall short notEnoughCredits gives them back.
	 */
	private void initializeBetMax() {
		buttonsManager.betmaxButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
			
				
				linesManager.stopWinningsAnimation();
				buttonsManager.disableButtons();
				
				if(!keepsBetOfFive())
					machineState.setBet(settings.maxbet);
				else
					machineState.setBet(5);
				
				// When lines had to be raised, the credit check runs here and the spin waits 500
				// ms after the bet max sound; at full lines the spin follows at once and makes its
				// own check.
				if(machineState.getLines() < settings.lines){
					machineState.setLines(settings.lines);
					
					if(enoughCredits())
					{
						soundManager.betmaxSound.play(machineName);
						
						Timer timer = new Timer();
						timer.schedule(new TimerTask() {
							
							@Override
							public void run() {
								// Cancelling inside the task ends this one-shot timer's thread
								// after its single run.
								timer.cancel();
								spin();
								
							}
						}, 500);	
					}
					else
					{
						notEnoughCredits();
					}
				}
				else
				{
					soundManager.betmaxSound.play(machineName);
					spin();
				}
			}
		});
	}
	
	/**
	 * The starting bet is 1, or 5 for the two machines that keep a bet of five; for those, the bet
	 * button only stops and hides the win displays.
	 */
	private void initializeBet() {
		
		if(!keepsBetOfFive())
			machineState.setBet(1);
		else
			machineState.setBet(5);
			
		buttonsManager.betButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
				linesManager.stopWinningsAnimation();
				linesManager.hideWinnings();
				// Cycles the bet 1, 2, ..., settings.maxbet, then back to 1. Fortune and caesars
				// keep their bet of 5, which is also their bet max.
				if (!keepsBetOfFive()) {
					if (machineState.getBet() == settings.maxbet) {
						machineState.setBet(1);
					} else {
						machineState.setBet(machineState.getBet() +1 );
					}
				}
			}
		});
	}

	/**
	 * A spin press marks this machine active in casinoState, which isMachineActive later consults
	 * before the wheel view moves.
	 */
	private void initializeSpin() {
		buttonsManager.spinButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, 
			
					float pTouchAreaLocalY) {
				casinoState.setActiveMachine(machineName);
				soundManager.singleSpinSound.play(machineName);
				spin();
			}
		});
		
		// When the reels stop, winnings are calculated from their result and the current bet and
		// lines, the spin sound stops and showWinnings takes over.
		reelsManager.setOnSpinStopListener(new OnSpinStopListener() {	
			@Override
			public void onSpinStop(GeneratorResult generatorResult) {	
				Winnings winnings = winningCalculator.getWinnings(generatorResult, machineState);
				soundManager.spinSound.stop(machineName);
				showWinnings(winnings);
			}
		});
	}
	
	/**
	 * machineSpinListener must be set before this runs, since spinStarted is called without a null
	 * check, and gameHud must be set by the time the rank is shown.
	 */
	private void spin() {
		// A rejected spin leaves activeSpins and credits untouched and gives the buttons back.
		if (!enoughCredits()) {
			notEnoughCredits();
			return;
		}

		
		this.casinoState.activeSpins++;
		machineSpinListener.spinStarted();
		
		// The check runs before the increment, so the rank shows at the start of spins 11, 21, 31
		// and so on, when spinCount is 10, 20, 30.
		if(spinCount%10==0 && spinCount!=0)
			gameHud.showRank(casinoState.getCredits());
		
		spinCount++;
		
		// GameAnalytics design events record the spin and the bet and line counts, both overall
		// and per machine name.
		GameAnalytics.newDesignEvent("Machines:Spin:"+ machineName);
		
		GameAnalytics.newDesignEvent("Machines:Bet", Float.valueOf(machineState.getBet()));
		GameAnalytics.newDesignEvent("Machines:Bet:"+ machineName, Float.valueOf(machineState.getBet()));
		
		GameAnalytics.newDesignEvent("Machines:Lines", Float.valueOf(machineState.getLines()));
		GameAnalytics.newDesignEvent("Machines:Lines:"+ machineName, Float.valueOf(machineState.getLines()));
		
		
		linesManager.stopWinningsAnimation();
		buttonsManager.disableButtons();
		textsManager.setWinningsText(0);
		// The stake leaves the credits before the reels move; bet 2 on 10 lines takes 20, and the
		// text is written directly while the listener is muted.
		changingCredits = true;
		casinoState.setCredits(casinoState.getCredits() - machineState.getBet() * machineState.getLines());
		changingCredits = false;
		textsManager.setCreditsText(casinoState.getCredits());	
		
		// The reels start 500 ms later on a timer thread, and the generator draws the result
		// inside the task from machineState as it is then.
		Timer t = new Timer();
		t.schedule(new TimerTask() {
			
			@Override
			public void run() {
				t.cancel();
				
				soundManager.spinSound.play(machineName);
				reelsManager.spin(resultGenerator.getResult(machineState));
				
			}
		}, 500);
		
	}

	/**
	 * Fortune and caesars play a bet of 5, which is also their bet max.
	 */
	private boolean keepsBetOfFive() {
		return machineName.equals("fortune") || machineName.equals("caesars");
	}

	/**
	 * Credits must cover the full stake, equality included: 20 credits allow bet 2 on 10 lines.
	 */
	private boolean enoughCredits() {
		return casinoState.getCredits() >= machineState.getBet() * machineState.getLines();
	}
	
	/**
	 * Only gives the buttons back; no state changes.
	 */
	private void notEnoughCredits() {
		buttonsManager.enableButtons();
	}
	
	private void showWinnings(Winnings winnings)
	{	
		// Marks the turn as pending so that the count-up end handled in initialize's callback does
		// not close it.
		if(winnings.wheel!=0)
			wheelWinPending=true;
		
		currentWinnings=winnings;
		
		// A losing spin starts no count-up animation, so the turn has to end here, followed by the
		// gift and ad checks. Otherwise it ends in the text animation callback set in initialize.
		if(winnings.credits==0 && winnings.wheel==0)
		{
			endOfTurn();
			checkBonusVungleTime();
		}
		else
		{
			// The casino multiplier scales only the line credits here, after the loss check: 400
			// credits at multiplier 2 become 800, with a 1300 ms count-up. Wheel credits are
			// scaled later in the payout task.
			winnings.credits = winnings.credits * casinoState.getMultiplier();
			
			int winningsAnimationTime = computeWinningsAnimationTime(winnings.credits);
			
			// Only one billboard shows: the jackpot first, else a wheel win, else line credits of
			// 10000 or more.
			if(winnings.jackpot)
				billboardsManager.showJackpotWin();
			else
			{
				
				if(winnings.wheel>0)
					billboardsManager.showSpinWin();
				else
				{
					if(winnings.credits>=10000)
						billboardsManager.showAwesomeWin();
				}
			}
			
			animateCredits(winnings, winningsAnimationTime);
			
			animateWinningLines(winnings);
			
			if(wheel!=null)
			animateWheel(winnings, winningsAnimationTime);	
			
			// The count-up sound plays at full volume only when there is a count-up, that is when
			// the scaled line credits are not zero.
			if (winningsAnimationTime != 0) {
				soundManager.winCountSound.setVolume(machineName,1);
				soundManager.winCountSound.play(machineName);
			}
	
		}
			
		
	}

	/**
	 * Balances the activeSpins increment from spin, gives back the buttons and reports
	 * currentWinnings with this machine to the spin listener when one is set.
	 */
	protected void endOfTurn() {
		casinoState.activeSpins--;
		buttonsManager.enableButtons();
		
		if(machineSpinListener!=null)
			machineSpinListener.OnSpin(currentWinnings, this);
	}

	/**
	 * Count-up time is one per credit plus 500, capped at 7000: 0 gives 0, 1200 gives 1700, 9000
	 * gives 7000.
	 */
	private int computeWinningsAnimationTime(int winnings) {
		return winnings == 0 ? 0 : Math.min(winnings + 500, 7000);
	}

	/**
	 * Runs the whole wheel sequence on one Timer: after the line animation it moves to the wheel
	 * view and spins, collects each stop, then returns to the machine and pays out.
	 */
	private void animateWheel(final Winnings winnings, final int winningsAnimationTime) {
		if(winnings.wheel>0)
		{
			// Any positive wheel count becomes one wheel spin, so the notifier's final branch runs
			// on the first stop.
			winnings.wheel=1;
			
			final WheelData wheelData = new WheelData();
			wheelData.spins=0;
			final Timer timer = new Timer();
			
			wheel.setWheelStopNotifier(new IWheelStopNotifier() {
				
				@Override
				public void wheelStop(int credits) {
					
					wheelData.spins++;	
					
					// A stop value of -1 marks a jackpot: the machine's jackpot value is added and
					// the jackpot manager, if present, is reset.
					if(credits==-1)
					{
						wheelData.jackpot=true;
						wheelData.credits+=machineState.getJackpot();
						
						if(jackpotManager!=null)
						jackpotManager.reset();
					}
					else
					wheelData.credits+=credits;
					
					// After the last stop the view returns to the machine at 1000 ms if this
					// machine is still active, and the payout runs at 2000 ms; before the last
					// stop the wheel spins again after 1000 ms.
					if(wheelData.spins==winnings.wheel)
					{
						timer.schedule(new TimerTask() {			
							@Override
							public void run() {	
							if(casinoState.isMachineActive(machineName))	
							moveToWheel.moveToMachine();
							}
						}, 1000);
						timer.schedule(new TimerTask() {
							
							@Override
							public void run() {
								// This task is the last one scheduled on the timer, so cancelling
								// here ends its thread.
								timer.cancel();
								gameHud.showHud();
								// Wheel credits are scaled by the casino multiplier and the wheel
								// multiplier: 200 with multiplier 2 and wheel multiplier 3 gives
								// 1200.
								wheelData.credits*=casinoState.getMultiplier()*winnings.wheelMultiplier;
								// Cleared before the new count-ups start, so their end closes the
								// turn in the callback from initialize.
								wheelWinPending=false;
								int animationTime=computeWinningsAnimationTime(wheelData.credits);
								
								textsManager.animateCredits(casinoState.getCredits(), casinoState.getCredits()+wheelData.credits, animationTime);
								// The winnings display continues from the line win: with 800 line
								// credits and 1200 from the wheel it counts from 800 to 2000.
								textsManager.animateWinnings(winnings.credits, winnings.credits+wheelData.credits, animationTime);
								
								changingCredits = true;
								casinoState.setCredits(casinoState.getCredits()+wheelData.credits);
								changingCredits = false;
								
								// Adds the wheel payout to the Winnings object that endOfTurn
								// later reports.
								winnings.credits += wheelData.credits;
								
								if(wheelData.jackpot)
									billboardsManager.showJackpotWin();
								else
								{
									if(wheelData.credits>=10000)
										billboardsManager.showAwesomeWin();
								}
								
								if (animationTime != 0) {
									soundManager.winCountSound.setVolume(machineName,1);
									soundManager.winCountSound.play(machineName);
								}	
							}
						}, 2000);
					}
					else
					{
						timer.schedule(new TimerTask() {
							
							@Override
							public void run() {
								wheel.animateWheel();
							}
						}, 1000);
					}
				}
			});
			
				// The wheel starts after the longer of the line animation, one duration per
				// winning line plus one, and the count-up: with a duration of 1000, 3 lines and a
				// 1700 ms count-up it starts at 4000 ms.
				timer.schedule(new TimerTask() {			
				@Override
				public void run() {
					
					// The view moves and the HUD hides only if this machine is still active; the
					// wheel spins 500 ms later in either case.
					if(casinoState.isMachineActive(machineName))
					{
						moveToWheel.moveToWheel();	
						gameHud.hideHud();	
					}
					
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							wheel.animateWheel();
						}
					}, 500);
					}
				}, Math.max((settings.winningLineAnimationDuration * (winnings.winningLines.size()+1)), winningsAnimationTime));
		}	
	}

	private void animateWinningLines(Winnings winnings) {
		linesManager.startWinningsAnimation(winnings.winningLines, settings.winningLineAnimationDuration);
	}

	/**
	 * Counts both texts up from their current values, resets the jackpot on a jackpot win, then
	 * stores the new balance with the listener muted so the count-up is not overwritten. A win
	 * with zero line credits skips all of this.
	 */
	private void animateCredits(Winnings winnings, int winningsAnimationTime) {
		if (winnings.credits > 0) {
			textsManager.animateCredits(casinoState.getCredits(), casinoState.getCredits()+winnings.credits, winningsAnimationTime);
			textsManager.animateWinnings(0, winnings.credits, winningsAnimationTime);
			
			if(winnings.jackpot)
				jackpotManager.reset();
			
			changingCredits = true;
			casinoState.setCredits(winnings.credits+casinoState.getCredits());
			changingCredits = false;
		}
	}

	public void update(float pSecondsElapsed) {
		
		
		if(fading){
		// Each frame the volume falls by elapsed seconds divided by fadingTime, clamped at 0; at
		// 60 frames a second, full volume takes about 12 frames to fade.
		float delta = pSecondsElapsed / fadingTime;
		soundManager.winCountSound.setVolume(machineName,Math.max(0, soundManager.winCountSound.getVolume(machineName)-delta));
		// At or below the threshold the sound is paused and set back to full volume, so the next
		// count-up starts loud.
		if(soundManager.winCountSound.getVolume(machineName)<=2.3509887e-38F){
			fading=false;
			soundManager.winCountSound.pause(machineName);
			soundManager.winCountSound.setVolume(machineName, 1);
			Log.d("fade", "end");
		}
		}
		
		// Reels, texts and lines advance every frame; the wheel and the jackpot only when they
		// exist.
		reelsManager.update(pSecondsElapsed);
		textsManager.update(pSecondsElapsed);
		linesManager.update(pSecondsElapsed);
		
		if(wheel!=null)
		wheel.update(pSecondsElapsed);
		
		if(jackpotManager!=null)
			jackpotManager.update(pSecondsElapsed);
	}

	public void setLeaderboardDisplay(ILeaderboardDisplay leaderboardDisplay) {
		this.leaderboardDisplay=leaderboardDisplay;
		
	}

	/**
	 * Each layer disables the machine's buttons when shown and enables them when hidden, so the
	 * buttons are off while a layer is open. The leaderboard action reports the current credits
	 * and needs leaderboardDisplay set before it runs.
	 */
	public void setLayers(OptionsLayer optionsLayer, VungleLayer vungleLayer, BonusLayer bonusLayer,ContestLayer contestLayer, WhatsNewLayer wnLayer, NewCatLayer newCatLayer, NewLevelLayer newLevelLayer, ChoosePowerupLayer choosePowerupLayer) {
		this.vungleLayer=vungleLayer;
		this.optionsLayer=optionsLayer;
		this.bonusLayer=bonusLayer;
		this.newCatLayer=newCatLayer;
		this.newLevelLayer=newLevelLayer;
		this.choosePowerupLayer=choosePowerupLayer;
		
		this.optionsLayer.setLeaderboardAction(new Action() {
			
			@Override
			public void execute() {
				leaderboardDisplay.show(casinoState.getCredits());
				GameAnalytics.newDesignEvent("Machines:Leaderboard");
			}
		});

		this.newLevelLayer.setShowAction(new Action() {
			
			@Override
			public void execute() {		
				buttonsManager.disableButtons();		
			}
		});
this.newLevelLayer.setHideAction(new Action() {
			
			@Override
			public void execute() {
				buttonsManager.enableButtons();
			}
		});

		this.choosePowerupLayer.setShowAction(new Action() {
			
			@Override
			public void execute() {		
				buttonsManager.disableButtons();		
			}
		});
this.choosePowerupLayer.setHideAction(new Action() {
			
			@Override
			public void execute() {
				buttonsManager.enableButtons();
			}
		});
	
		this.optionsLayer.setShowAction(new Action() {
			
			@Override
			public void execute() {		
				buttonsManager.disableButtons();		
			}
		});
this.optionsLayer.setHideAction(new Action() {
			
			@Override
			public void execute() {
				buttonsManager.enableButtons();
			}
		});
		
		
		this.newCatLayer.setShowAction(new Action() {
			
			@Override
			public void execute() {			
				buttonsManager.disableButtons();
			}
		});
		
		this.newCatLayer.setHideAction(new Action() {
			
			@Override
			public void execute() {	
				buttonsManager.enableButtons();
			}
		});
		
		this.bonusLayer.setShowAction(new Action() {
			
			@Override
			public void execute() {			
				buttonsManager.disableButtons();
			}
		});
		
		this.bonusLayer.setHideAction(new Action() {
			
			@Override
			public void execute() {	
				buttonsManager.enableButtons();
			}
		});
		
		contestLayer.setShowAction(new Action() {
			
			@Override
			public void execute() {			
				buttonsManager.disableButtons();
			}
		});
		
		contestLayer.setHideAction(new Action() {
			
			@Override
			public void execute() {
				buttonsManager.enableButtons();
			}
		});
		
		wnLayer.setShowAction(new Action() {
			
			@Override
			public void execute() {			
				buttonsManager.disableButtons();
			}
		});
		
		wnLayer.setHideAction(new Action() {
			
			@Override
			public void execute() {
				buttonsManager.enableButtons();
			}
		});
		
		// Bonus results that arrive through the layer's own flow follow the same rules as the
		// callback in checkBonusVungleTime.
		this.bonusLayer.setOnBonusResult(new IBonusResult() {

			@Override
			public void execute(BonusResult result) {
				
				if (result.jackpot && jackpotManager!=null) {
					jackpotManager.increaseJackpot(result.amount * 1000);
				}

				if (result.doubletime) {
					casinoState.addDoubleTime(result.amount);
				}

				if (result.credits) {
					casinoState.setCredits(casinoState.getCredits()
							+ result.amount);

				}
			}
		});
		
		this.vungleLayer.setShowAction(new Action() {

			@Override
			public void execute() {
				buttonsManager.disableButtons();
			}
		});
		
		this.vungleLayer.setHideAction(new Action() {

			@Override
			public void execute() {
				buttonsManager.enableButtons();
			}
		});
		
		// Hands over the sound manager stored by initialize, so initialize must run first.
		optionsLayer.setSoundManager(soundManager);
		
	}

	/**
	 * A missing wheel or jackpot counts as ready; every part that exists must report ready.
	 */
	public boolean isReady() {
		return machineGraphics.isReady() && reelsManager.isReady() && buttonsManager.isReady() && (wheel==null || wheel.isReady()) && linesManager.isReady() && (jackpotManager==null || jackpotManager.graphics.isReady()) ;
	}

	/**
	 * Needed before the first spin, which calls spinStarted without a check; endOfTurn does check
	 * it for null.
	 */
	public void setOnMachineSpinListener(OnMachineSpinListener listener) {
		machineSpinListener = listener;
	}

    public void setGameHud(GameHud gameHud) {
        this.gameHud = gameHud;
    }
}
