package com.pelnevex.linesslots.graphics;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Line;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

/**
 * Draws an unfilled axis-aligned box as four 4-pixel Line entities in one color, which the caller
 * adds to a scene and shows or hides together.
 */
public class Rectangle 
{
	Line l0,l1,l2,l3;
	
	public Rectangle(float x,float y,int width,int height,Color color, VertexBufferObjectManager vertexBufferObjectManager)
	{
		// The edges are top, right, bottom and left; for x=10, y=20 and a 110x78 size the corners
		// are (10,20) and (120,98).
		l0= new Line(x, y, x+width, y, vertexBufferObjectManager);
		l1= new Line(width+x,height+y, width+x, y, vertexBufferObjectManager);
		l2= new Line(width+x,height+y, x, y+height, vertexBufferObjectManager);
		l3= new Line(x,y, x, y+height, vertexBufferObjectManager);
		l0.setLineWidth(4);
		l1.setLineWidth(4);
		l2.setLineWidth(4);
		l3.setLineWidth(4);
		
		// Only red, green and blue are copied, so the alpha of color is not applied.
		l0.setColor(color.getRed(),color.getGreen(),color.getBlue());
		l1.setColor(color.getRed(),color.getGreen(),color.getBlue());
		l2.setColor(color.getRed(),color.getGreen(),color.getBlue());
		l3.setColor(color.getRed(),color.getGreen(),color.getBlue());
	}
	
	/**
	 * Returns a new array on each call, holding the same four lines.
	 */
	public IEntity[] getEntities()	
	{
		return new IEntity[]{l0,l1,l2,l3};
	}

	public void hide() {
		l0.setVisible(false);
		l1.setVisible(false);
		l2.setVisible(false);
		l3.setVisible(false);
	}

	public void show() {
		l0.setVisible(true);
		l1.setVisible(true);
		l2.setVisible(true);
		l3.setVisible(true);
	}	
}
