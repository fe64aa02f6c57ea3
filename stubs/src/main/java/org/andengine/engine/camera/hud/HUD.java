// Stand-in for AndEngine's HUD, written for this project: a scene in camera coordinates (0..width, 0..height) drawn over the world.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * The engine updates the camera's HUD every tick and offers it each touch before the scene.
 */
public class HUD extends Scene {
}
