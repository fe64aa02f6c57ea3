/*
 * Owns the four slot machines and drives them together through their lifecycle. The constructor
 * seeds the shared CasinoState credits from persisted state and builds the machines. The caller
 * then loads resources, polls isReady, creates sprites, buttons and texts, and wires layers and
 * the level manager. Most methods loop over the machines array and forward the call, and the
 * billboard graphics are handled after the machines. Persisted credits, jackpots and level
 * progress flow back out through saveMachineStates.
 */
package com.pelnevex.linesslots;

import android.content.res.AssetManager;
import android.util.Log;

import com.pelnevex.linesslots.graphics.BillboardGraphics;
import com.pelnevex.linesslots.graphics.Point;
import com.pelnevex.linesslots.layers.BonusLayer;
import com.pelnevex.linesslots.layers.ChoosePowerupLayer;
import com.pelnevex.linesslots.layers.ContestLayer;
import com.pelnevex.linesslots.layers.GameHud;
import com.pelnevex.linesslots.layers.NewCatLayer;
import com.pelnevex.linesslots.layers.NewLevelLayer;
import com.pelnevex.linesslots.layers.OptionsLayer;
import com.pelnevex.linesslots.layers.VungleLayer;
import com.pelnevex.linesslots.layers.WhatsNewLayer;
import com.pelnevex.linesslots.levels.DefaultLevelManagerFactory;
import com.pelnevex.linesslots.levels.LevelManager;
import com.pelnevex.linesslots.social.ILeaderboardDisplay;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MachinesManager {
	private GameHud gameHud;
	private LevelManager levelManager;

	/**
	 * Four groups of three points; each group shares one x coordinate, and the y values are 240,
	 * 660 and 1050.
	 */
	public Point[][] positions = new Point[][] {
			new Point[]{
					new Point(360f, 240f),
					new Point(360f, 660f),
					new Point(360f, 1050f)
			},
			new Point[]{
					new Point(1066f, 240f),
					new Point(1066f, 660f),
					new Point(1066f, 1050f)
			},
			new Point[]{
					new Point(1785f, 240f),
					new Point(1785f, 660f),
					new Point(1785f, 1050f)
			},
			new Point[]{
					new Point(2503f, 240f),
					new Point(2503f, 660f),
					new Point(2503f, 1050f)
			}
	};
	public ILeaderboardDisplay leaderboardDisplay;
	public PersistentStateManager stateManager;
	public Machine[] machines;
	public CasinoState casinoState;
	private BillboardGraphics billboardGraphics;
	private OptionsLayer optionsLayer;
	private VungleLayer vungleLayer;
	private BonusLayer bonusLayer;
	
	public MachinesManager(ILeaderboardDisplay leaderboardDisplay, PersistentStateManager stateManager){
		this.leaderboardDisplay = leaderboardDisplay;
		this.stateManager = stateManager;
		this.casinoState = CasinoState.getInstance();
		// Setting credits here fires any credit listeners already registered on the shared
		// singleton.
		this.casinoState.setCredits(stateManager.GetCredits());
		this.billboardGraphics = new BillboardGraphics();
		
		// Must run before the loop below, because machines stays null until loadMachines assigns
		// it.
		loadMachines(stateManager, billboardGraphics);
		for (int i = 0; i < machines.length; i++) {
			machines[i].setLeaderboardDisplay(leaderboardDisplay);
		}
	}
	
	protected void loadMachines(PersistentStateManager stateManager, BillboardGraphics billBoardGraphics) {
		// The order here fixes the indexes that saveMachineStates uses for each jackpot.
		machines = new Machine[] {
				MachineLoader.fortune(casinoState, stateManager, billBoardGraphics),
				MachineLoader.emeralds(casinoState, stateManager, billBoardGraphics),
				MachineLoader.caesars(casinoState, stateManager, billBoardGraphics),
				MachineLoader.grand(casinoState, stateManager, billBoardGraphics)
		};
	}
	
	/**
	 * Failures from any machine or the billboard propagate as IOException or
	 * TextureAtlasBuilderException, and later items are then left unloaded.
	 */
	public void loadResources(TextureManager textureManager, AssetManager assetsManager, FontManager fontManager) throws IOException, ITextureAtlasBuilder.TextureAtlasBuilderException{
		for (int i = 0; i < machines.length; i++) {
			machines[i].loadResources(textureManager, assetsManager, fontManager);
		}
		billboardGraphics.loadResources(textureManager, assetsManager);
		
	}
	/**
	 * Returns true only when every machine and the billboard report ready; the first not-ready one
	 * stops the check.
	 */
	public boolean isReady(){
		for (int i = 0; i < machines.length; i++) {
			if(!machines[i].isReady()){
				return false;
			}
		}
		if(!billboardGraphics.isReady()){
			return false;
		}
		return true;
	}
	public void initializeResources(){
		for (int i = 0; i < machines.length; i++) {
			machines[i].initializeResources();
		}
	}
	public void loadTextures(){
		for (int i = 0; i < machines.length; i++) {
			machines[i].loadTextures();
		}
	}
	/**
	 * Concatenates each machine's sprites in array order and appends the billboard sprites last;
	 * empty arrays add nothing.
	 */
	public IEntity[] createSprites(VertexBufferObjectManager vertexBufferObjectManager) {
		ArrayList<IEntity> sprites = new ArrayList<IEntity>();
		for (int i = 0; i < machines.length; i++) {
			IEntity[] tempSprites = machines[i].createSprites(vertexBufferObjectManager);
			for (int j = 0; j < tempSprites.length; j++) {
				sprites.add(tempSprites[j]);
			}
		}
		IEntity[] tempSprites = billboardGraphics.createSprites(vertexBufferObjectManager);
		for (int j = 0; j < tempSprites.length; j++) {
			sprites.add(tempSprites[j]);
		}
		
		IEntity[] results = new IEntity[sprites.size()];
		for (int i = 0; i < results.length; i++) {
			results[i] = sprites.get(i);
		}
		return results;
	}
	public void initialize(SoundManager soundManager,
			GameHud gameHud, NewCatLayer newCatLayer,
			NewLevelLayer newLevelLayer,
			ChoosePowerupLayer choosePowerupLayer) {
		// Machines are initialized before the level manager is built, so it receives fully
		// initialized machines.
		for (int i = 0; i < machines.length; i++) {
			machines[i].initialize(soundManager, stateManager);
		}
		this.gameHud = gameHud;
		for (int i = 0; i < machines.length; i++) {
			machines[i].setGameHud(gameHud);
		}
		
		// The level manager is restored from persisted points, level, category index, powerup
		// index, powerup remaining and last time.
		levelManager = new DefaultLevelManagerFactory(gameHud, newCatLayer, newLevelLayer, choosePowerupLayer)
				.newLevelManager(machines
						, stateManager.getPoints(), stateManager.getLevel()
						, stateManager.getCategoryIndex(), stateManager.getPowerupIndex(), stateManager.getPowerupRemaining()
						, stateManager.getLastTime());
		for (int i = 0; i < machines.length; i++) {
			// The same level manager instance listens to spins on every machine.
			machines[i].setOnMachineSpinListener(levelManager);
		}
	}
	public ButtonSprite[] createButtons(
			VertexBufferObjectManager vertexBufferObjectManager) {
		ArrayList<ButtonSprite> buttons = new ArrayList<ButtonSprite>();
		for (int i = 0; i < machines.length; i++) {
			// Each machine's buttons are appended in machine order into one flat array.
			ButtonSprite[] tempButtons = machines[i].buttonsManager.createButtons(vertexBufferObjectManager);
			for (int j = 0; j < tempButtons.length; j++) {
				buttons.add(tempButtons[j]);
			}
		}
		ButtonSprite[] result = new ButtonSprite[buttons.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = buttons.get(i);
		}
		return result;
	}
	public Text[] createTexts(VertexBufferObjectManager vertexBufferObjectManager) {
		ArrayList<Text> texts = new ArrayList<Text>();
		for (int i = 0; i < machines.length; i++) {
			// Texts are flattened the same way, in machine order.
			Text[] tempTexts = machines[i].textsManager.createTexts(vertexBufferObjectManager);
			for (int j = 0; j < tempTexts.length; j++) {
				texts.add(tempTexts[j]);
			}
		}
		Text[] result = new Text[texts.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = texts.get(i);
		}
		return result;
	}
	public void update(float pSecondsElapsed) {
		for (int i = 0; i < machines.length; i++) {
			// Forwards the frame's elapsed seconds to each machine in turn.
			machines[i].update(pSecondsElapsed);
		}
	}
	public void addTouchEventHandlers() {
		for (int i = 0; i < machines.length; i++) {
			// Each machine runs its initializeMachine step here.
			machines[i].initializeMachine();
		}
	}
	public void saveMachineStates() {
		Log.d("backup", "done");
		// Credits come from the shared casino state, and jackpots are read by position from the
		// machines array.
		stateManager.SetCredits(casinoState.getCredits());
		// indexes follow the order used in loadMachines
		stateManager.SetFortuneJackpot(machines[0].machineState.getJackpot());
		stateManager.SetEmeraldsJackpot(machines[1].machineState.getJackpot());
		stateManager.SetCaesarsJackpot(machines[2].machineState.getJackpot());
		stateManager.SetGrandJackpot(machines[3].machineState.getJackpot());
		// The null check lets saving run before initialize has created the level manager.
		if(levelManager != null){
			levelManager.saveState(stateManager);
		}
	}
	
	public void pauseLevelManager(){
		// Before initialize this does nothing, because there is no level manager yet.
		if(levelManager != null){
			levelManager.stopTimer();
		}
	}
	
	public void resumeLevelManager(){
		if(levelManager != null){
			levelManager.startTimer();
		}
	}
	
	public void setLayers(OptionsLayer optionsLayer, VungleLayer vungleLayer,
			BonusLayer bonusLayer, ContestLayer contestLayer, WhatsNewLayer wnLayer,
			NewCatLayer newCatLayer, NewLevelLayer newLevelLayer,
			ChoosePowerupLayer choosePowerupLayer) {
		this.optionsLayer = optionsLayer;
		this.vungleLayer = vungleLayer;
		// vungleLayer must be non-null, since it is given the shared casino state before being
		// passed on.
		this.vungleLayer.setCasinoState(casinoState);
		this.bonusLayer = bonusLayer;
		for (int i = 0; i < machines.length; i++) {
			// Every machine receives the same layer instances.
			machines[i].setLayers(optionsLayer, vungleLayer, bonusLayer, contestLayer, wnLayer, newCatLayer, newLevelLayer, choosePowerupLayer);
		}
	}

	public void initializeLevel() {
		// Must follow initialize, because levelManager is null until initialize assigns it.
		levelManager.initializeUI();
	}
}
