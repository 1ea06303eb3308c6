/*
 * Tests whether the scaled rectangles of two BaseObjects overlap in vert space. Two overloads
 * first shrink object2's box, or both boxes, by insets that are given in point units and converted
 * through Mesh. Each test computes the far edges, checks X overlap and returns false early if
 * there is none, and only then checks Y. Every call overwrites the far-edge fields, so their
 * values last only until the next call on the same instance.
 */
package com.calvivex.engine.component;

import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.object.baseobject.BaseObject;

public class Collision 
{
	/**
	 * Scratch values: X2 is an object's right edge and Y2 its bottom edge, both in vert units.
	 */
	private float object1X2, object1Y2;
	private float object2X2, object2Y2;
	
	public Collision()
	{
		
	}
	
	/**
	 * A box spans from its real X rightward by width times scaleX, and from its real Y downward by
	 * height times scaleY. All comparisons are inclusive, so boxes whose edges only touch count as
	 * colliding.
	 */
	public boolean isCollision(BaseObject object1, BaseObject object2)
	{
		object1X2 = object1.getRealXVert() + object1.getWidthVert() * object1.getScaleX() ;
		object2X2 = object2.getRealXVert() + object2.getWidthVert() * object2.getScaleX() ;
		
		// There are three cases: object1's left edge lies inside object2, object1's right edge
		// lies inside object2, or object1 spans object2 entirely. Example: object1 at 0..2 and
		// object2 at 1..3 give a left edge 0 outside 1..3 but a right edge 2 inside, so they
		// overlap.
		boolean overlapX = (object1.getRealXVert() >= object2.getRealXVert() && object1.getRealXVert() <= object2X2) 
				 || (object1X2 >= object2.getRealXVert() && object1X2 <= object2X2) 
				 || (object1.getRealXVert() <= object2.getRealXVert() && object1X2 >= object2X2) ;
		
		if(!overlapX)
		{
			return false;
		}

		// Y decreases toward the bottom, so the Y test mirrors the X test with the comparisons
		// flipped.
		object1Y2 = object1.getRealYVert() - object1.getHeightVert() * object1.getScaleY();
		object2Y2 = object2.getRealYVert() - object2.getHeightVert() * object2.getScaleY();
		
		boolean overlapY = (object1.getRealYVert() <= object2.getRealYVert() && object1.getRealYVert() >= object2Y2) 
				|| (object1Y2 <= object2.getRealYVert() && object1Y2 >= object2Y2) 
				|| (object1.getRealYVert() >= object2.getRealYVert() && object1Y2 <= object2Y2);

		return overlapY;
	}
	
	/**
	 * Only object2's box shrinks here. The left and right insets move its X edges inward, and the
	 * top and bottom insets move its Y edges inward. Object1 keeps its full box.
	 */
	public boolean isCollision(BaseObject object1, BaseObject object2, float left, float top, float right, float bottom)
	{
		float insetLeft = Mesh.convertPointX(left);
		float insetRight = Mesh.convertPointX(right);
		
		float insetBottom = Mesh.convertPointY(bottom);
		float insetTop = Mesh.convertPointY(top);
		
		object1X2 = object1.getRealXVert() + object1.getWidthVert() * object1.getScaleX() ;
		// Example: object2 spans 0..1 in vert units and right converts to 0.1, so its right edge
		// becomes 0.9.
		object2X2 = object2.getRealXVert() + object2.getWidthVert() * object2.getScaleX() - insetRight ;
		
		boolean overlapX = (object1.getRealXVert() >= object2.getRealXVert() + insetLeft && object1.getRealXVert() <= object2X2) 
				 || (object1X2 >= object2.getRealXVert() + insetLeft && object1X2 <= object2X2) 
				 || (object1.getRealXVert() <= object2.getRealXVert() + insetLeft && object1X2 >= object2X2) ;
		
		if(!overlapX)
		{
			return false;
		}

		object1Y2 = object1.getRealYVert() - object1.getHeightVert() * object1.getScaleY();
		// The bottom inset raises the bottom edge, and the top inset is subtracted from real Y
		// below, lowering the top edge.
		object2Y2 = object2.getRealYVert() - object2.getHeightVert() * object2.getScaleY() + insetBottom;
		
		boolean overlapY = (object1.getRealYVert() <= object2.getRealYVert() - insetTop && object1.getRealYVert() >= object2Y2) 
				|| (object1Y2 <= object2.getRealYVert() - insetTop && object1Y2 >= object2Y2) 
				|| (object1.getRealYVert() >= object2.getRealYVert() - insetTop && object1Y2 <= object2Y2);

		return overlapY;
	}
	
	/**
	 * Each object shrinks by its own four insets before the same three-case test runs on X and
	 * then on Y.
	 */
	public boolean isCollision(BaseObject object1, BaseObject object2, float left1, float top1, float right1, float bottom1, float left2, float top2, float right2, float bottom2)
	{
		float insetLeft1 = Mesh.convertPointX(left1);
		float insetRight1 = Mesh.convertPointX(right1);
		
		float insetBottom1 = Mesh.convertPointY(bottom1);
		float insetTop1 = Mesh.convertPointY(top1);
		
		float insetLeft2 = Mesh.convertPointX(left2);
		float insetRight2 = Mesh.convertPointX(right2);
		
		float insetBottom2 = Mesh.convertPointY(bottom2);
		float insetTop2 = Mesh.convertPointY(top2);
		
		object1X2 = object1.getRealXVert() + object1.getWidthVert() * object1.getScaleX() - insetRight1;
		object2X2 = object2.getRealXVert() + object2.getWidthVert() * object2.getScaleX()  - insetRight2;
		
		boolean overlapX = (object1.getRealXVert() + insetLeft1 >= object2.getRealXVert() + insetLeft2 && object1.getRealXVert() + insetLeft1 <= object2X2) 
				 || (object1X2 >= object2.getRealXVert() + insetLeft2 && object1X2 <= object2X2) 
				 || (object1.getRealXVert() + insetLeft1 <= object2.getRealXVert() + insetLeft2 && object1X2 >= object2X2) ;
		
		if(!overlapX)
		{
			return false;
		}

		object1Y2 = object1.getRealYVert() - object1.getHeightVert() * object1.getScaleY() + insetBottom1;
		object2Y2 = object2.getRealYVert() - object2.getHeightVert() * object2.getScaleY() + insetBottom2;
		
		boolean overlapY = (object1.getRealYVert() - insetTop1 <= object2.getRealYVert() - insetTop2 && object1.getRealYVert() - insetTop1 >= object2Y2) 
				|| (object1Y2 <= object2.getRealYVert() - insetTop2 && object1Y2 >= object2Y2) 
				|| (object1.getRealYVert() - insetTop1 >= object2.getRealYVert() - insetTop2 && object1Y2 <= object2Y2);

		return overlapY;
	}
}
