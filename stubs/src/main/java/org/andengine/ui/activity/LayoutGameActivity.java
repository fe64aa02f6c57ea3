// Stand-in for AndEngine's LayoutGameActivity, written for this project: an Activity that runs the game steps and the engine.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * onCreate: engine options, engine, setContentView(getLayoutID()), and the view with id
 * getRenderSurfaceViewID() sends its touches to the engine.
 * First onResume: onCreateResources, onCreateScene, onPopulateScene, each started from the
 * previous one's callback on the calling (main) thread; the created scene is set on the engine and,
 * once populated, the engine starts. onPause stops the engine, each later onResume starts it again,
 * onDestroy ends its thread.
 */
public abstract class LayoutGameActivity extends Activity implements IGameInterface {
	private Engine mEngine;
	private boolean mGameCreationStarted;
	private boolean mGameCreated;

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.setContentView(this.getLayoutID());
		final View renderView = this.findViewById(this.getRenderSurfaceViewID());
		if (renderView != null) {
			renderView.setOnTouchListener(this.mEngine);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!this.mGameCreationStarted) {
			this.mGameCreationStarted = true;
			this.createGame();
		}
		if (this.mGameCreated) {
			this.mEngine.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.mEngine != null) {
			this.mEngine.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.mEngine != null) {
			this.mEngine.onDestroy();
		}
	}

	private void createGame() {
		try {
			this.onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					LayoutGameActivity.this.onResourcesCreated();
				}
			});
		} catch (final IOException e) {
			throw new RuntimeException("onCreateResources failed", e);
		}
	}

	private void onResourcesCreated() {
		try {
			this.onCreateScene(new OnCreateSceneCallback() {
				@Override
				public void onCreateSceneFinished(final Scene pScene) {
					LayoutGameActivity.this.onSceneCreated(pScene);
				}
			});
		} catch (final IOException e) {
			throw new RuntimeException("onCreateScene failed", e);
		}
	}

	private void onSceneCreated(final Scene pScene) {
		this.mEngine.setScene(pScene);
		try {
			this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
				@Override
				public void onPopulateSceneFinished() {
					LayoutGameActivity.this.mGameCreated = true;
				}
			});
		} catch (final IOException e) {
			throw new RuntimeException("onPopulateScene failed", e);
		}
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public MusicManager getMusicManager() {
		return this.mEngine.getMusicManager();
	}

	public SoundManager getSoundManager() {
		return this.mEngine.getSoundManager();
	}
}
