/*
 * Builds and updates the six seven-segment style Text entities for paylines, total bet, credits
 * and winnings. Fonts must be loaded before createTexts, and createTexts must run before any
 * setter. Credits and winnings each have a dark "00000000" copy at the same spot. The two animate
 * methods set up a linear count from one value to another. update, called each frame with elapsed
 * seconds, advances that count and writes the current number.
 */
package com.pelnevex.linesslots.graphics;

import android.content.res.AssetManager;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class TextsManager {

	private Font font;
	private Font backFont;
	private Text paylines;
	private Text totalbet;
	private Text credits;
	private Text creditsB;
	private int creditsFrom;
	private int creditsTo;
	private int creditsDuration;
	private float creditsSpeed;
	private boolean updateCredits;
	private int creditsCumulTime;
	private Text winnerpaid;
	private Text winnerpaidB;
	/**
	 * Anchor points, in order: paylines, total bet, credits, winnings.
	 */
	Point[] positions;
	private int winningsFrom;
	private int winningsTo;
	private int winningsDuration;
	private float winningsSpeed;
	private boolean updateWinnings;
	private int winningsCumulTime;
	/**
	 * Called when a credits count finishes. Winnings animations do not call it.
	 */
	private ITextAnimatioEnd iTextAnimatioEnd;

	public TextsManager(Point[] positions){
		this.positions = positions;
	}

	public void loadResources(TextureManager textureManager, FontManager fontManager, AssetManager assetManager){
		FontFactory.setAssetBasePath("font/");
		// Same font file and size as backFont: red for lit digits, and a dark red for the unlit
		// background digits.
		font = FontFactory.createFromAsset(fontManager, textureManager, 256, 256, TextureOptions.BILINEAR,assetManager, "digital-7__mono_.ttf", 32, true, Color.RED_ARGB_PACKED_INT);
		font.load();
		backFont = FontFactory.createFromAsset(fontManager, textureManager, 256, 256, TextureOptions.BILINEAR,assetManager, "digital-7__mono_.ttf", 32, true, new Color(0.3137255f, 0.0784313725f, 0.0784313725f).getARGBPackedInt());
		backFont.load();
		// The base path is global: cleared so later loads of "font/..." paths, e.g. on the next
		// start of the activity, don't get it twice.
		FontFactory.setAssetBasePath("");
	}

	public Text[] createTexts(VertexBufferObjectManager vertexBufferObjectManager ){
		paylines = new Text(positions[0].x, positions[0].y, font, "5", vertexBufferObjectManager);
		totalbet = new Text(positions[1].x, positions[1].y, font, "15", vertexBufferObjectManager);
		// A Text sized from its initial string reserves that many characters, so these
		// placeholders allow up to ten digits. Paylines ("5") and total bet ("15") are created
		// with one and two.
		creditsB = new Text(positions[2].x, positions[2].y, backFont, "1234567890",new TextOptions(HorizontalAlign.RIGHT), vertexBufferObjectManager);
		credits = new Text(positions[2].x, positions[2].y, font, "1234567890",new TextOptions(HorizontalAlign.RIGHT), vertexBufferObjectManager);
		winnerpaidB = new Text(positions[3].x, positions[3].y, backFont, "1234567890",new TextOptions(HorizontalAlign.RIGHT), vertexBufferObjectManager);
		winnerpaid = new Text(positions[3].x, positions[3].y, font, "1234567890",new TextOptions(HorizontalAlign.RIGHT), vertexBufferObjectManager);
		totalbet.setText("15");
		totalbet.setX(positions[1].x-totalbet.getWidth()/2);
		creditsB.setText("00000000");
		creditsB.setX(positions[2].x-creditsB.getWidth()/2);
		credits.setText("10050");
		credits.setX(positions[2].x-credits.getWidth()/2);
		winnerpaidB.setText("00000000");
		winnerpaidB.setX(positions[3].x-winnerpaidB.getWidth()/2);
		winnerpaid.setText("150");
		winnerpaid.setX(positions[3].x-winnerpaid.getWidth()/2);
		setLinesText(1);
		setTotalBetText(1);
		// The back texts are listed first, so a caller attaching in array order draws them beneath
		// the lit digits.
		return new Text[]{creditsB,winnerpaidB,paylines,totalbet,credits,winnerpaid};
	}

	public void setLinesText(int value){
		paylines.setText(""+value);
	}

	public void setTotalBetText(int value){
		totalbet.setText(""+value);
		// The text is moved left by half its new width around the anchor, so a changing digit
		// count keeps it positioned the same way.
		totalbet.setX(positions[1].x-totalbet.getWidth()/2);
	}

	public void setCreditsText(int value){
		credits.setText(""+value);
		credits.setX(positions[2].x-credits.getWidth()/2);
	}

	public void setWinningsText(int value){
		float x;
		if(value == 1) {
			winnerpaid.setText("0");
			x = winnerpaid.getWidth();
			winnerpaid.setText(""+value);
		}else {
			winnerpaid.setText(""+value);
			x = winnerpaid.getWidth()/2;
		}
		winnerpaid.setText(""+value);
		winnerpaid.setX(positions[3].x-x);
	}

	public void animateCredits(int from,int to,int time){
		float seconds = time/1000f;
		this.creditsFrom = from;
		this.creditsTo = to;
		this.creditsDuration = time;
		// The rate is in units per second. For example, 100 to 600 over 2000 ms gives 250 per
		// second.
		this.creditsSpeed = (creditsTo-creditsFrom)/seconds;
		this.creditsCumulTime = 0;
		updateCredits = true;
	}

	public void animateWinnings(int from,int to,int time){
		float seconds = time/1000f;
		this.winningsFrom = from;
		this.winningsTo = to;
		this.winningsDuration = time;
		this.winningsSpeed = (winningsTo-winningsFrom)/seconds;
		this.winningsCumulTime = 0;
		updateWinnings = true;
	}

	/**
	 * s is the frame time in seconds. The int time counter drops fractions, so a 0.0167 s frame
	 * adds 16 ms.
	 */
	public void update(float s){
		if(updateCredits){
			this.creditsCumulTime +=s*1000;
			// Past the duration, the exact target is shown, so rounding during the count never
			// leaves a wrong final value.
			if(this.creditsCumulTime>this.creditsDuration){
				updateCredits = false;
				setCreditsText(creditsTo);
				if(iTextAnimatioEnd != null) iTextAnimatioEnd.end();
			}else {
				// With the 100 to 600 over 2000 ms example, at 800 ms this shows (int)(100 + 250 ×
				// 0.8) = 300.
				int credits = (int) (creditsFrom+(creditsSpeed)*(creditsCumulTime/1000f));
				setCreditsText(credits);
			}
		}
		if(updateWinnings){
			this.winningsCumulTime +=s*1000;
			if(this.winningsCumulTime>this.winningsDuration){
				updateWinnings = false;
				setWinningsText(winningsTo);
				// The return only skips the rest of the winnings branch, and it is the method's
				// last block.
				return ;
			}
			int winnings = (int) (winningsFrom+(winningsSpeed)*(winningsCumulTime/1000f));
			setWinningsText(winnings);
		}
	}
	
	public void setAnimationEnd(ITextAnimatioEnd iTextAnimatioEnd){
		this.iTextAnimatioEnd = iTextAnimatioEnd;
	}

}
