package com.calvivex.engine.component;

import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.object.baseobject.BaseObject;

/**
 * Box overlap tests in vertex units. X grows right from realX. Y runs down from realY, so the
 * bottom edge is realY minus the scaled height.
 */
public class Collision 
{
	/**
	 * These are scratch fields shared by every call on one instance.
	 */
	private float object1X2, object1Y2;
	private float object2X2, object2Y2;
	
	public Collision()
	{
		
	}
	
	public boolean isCollision(BaseObject object1, BaseObject object2)
	{
		boolean kq = false;

		object1X2 = object1.getRealXVert() + object1.getWidthVert() * object1.getScaleX() ;
		object2X2 = object2.getRealXVert() + object2.getWidthVert() * object2.getScaleX() ;
		
		// There is overlap when object1's left edge lies inside object2, its right edge lies
		// inside, or it spans object2. Edges are inclusive, so boxes at 0..1 and 1..2 count as
		// colliding.
		boolean d = (object1.getRealXVert() >= object2.getRealXVert() && object1.getRealXVert() <= object2X2) 
				 || (object1X2 >= object2.getRealXVert() && object1X2 <= object2X2) 
				 || (object1.getRealXVert() <= object2.getRealXVert() && object1X2 >= object2X2) ;
		
		// With no X overlap the Y test is skipped.
		if(!d)
		{
			return false;
		}

		object1Y2 = object1.getRealYVert() - object1.getHeightVert() * object1.getScaleY();
		object2Y2 = object2.getRealYVert() - object2.getHeightVert() * object2.getScaleY();
		
		boolean c = (object1.getRealYVert() <= object2.getRealYVert() && object1.getRealYVert() >= object2Y2) 
				|| (object1Y2 <= object2.getRealYVert() && object1Y2 >= object2Y2) 
				|| (object1.getRealYVert() >= object2.getRealYVert() && object1Y2 <= object2Y2);

		if(c)
		{
			kq = true;
		}
		
		return kq;
	}
	
	/**
	 * The four insets, given in points, shrink only object2's box. left moves its left edge right,
	 * right moves its right edge left, top lowers its top, and bottom raises its bottom.
	 */
	public boolean isCollision(BaseObject object1, BaseObject object2, float left, float top, float right, float bottom)
	{
		boolean kq = false;
		
		float blrtp1 = Mesh.convertPointX(left);
		float blrty1 = Mesh.convertPointX(right);
		
		float bltp1 = Mesh.convertPointY(bottom);
		float blty1 = Mesh.convertPointY(top);
		
		object1X2 = object1.getRealXVert() + object1.getWidthVert() * object1.getScaleX() ;
		object2X2 = object2.getRealXVert() + object2.getWidthVert() * object2.getScaleX() - blrty1 ;
		
		boolean d = (object1.getRealXVert() >= object2.getRealXVert() + blrtp1 && object1.getRealXVert() <= object2X2) 
				 || (object1X2 >= object2.getRealXVert() + blrtp1 && object1X2 <= object2X2) 
				 || (object1.getRealXVert() <= object2.getRealXVert() + blrtp1 && object1X2 >= object2X2) ;
		
		if(!d)
		{
			return false;
		}

		object1Y2 = object1.getRealYVert() - object1.getHeightVert() * object1.getScaleY();
		object2Y2 = object2.getRealYVert() - object2.getHeightVert() * object2.getScaleY() + bltp1;
		
		boolean c = (object1.getRealYVert() <= object2.getRealYVert() - blty1 && object1.getRealYVert() >= object2Y2) 
				|| (object1Y2 <= object2.getRealYVert() - blty1 && object1Y2 >= object2Y2) 
				|| (object1.getRealYVert() >= object2.getRealYVert() - blty1 && object1Y2 <= object2Y2);

		if(c)
		{
			kq = true;
		}
		
		return kq;
	}
	
	/**
	 * Same test, but each object is shrunk by its own four insets before the comparison.
	 */
	public boolean isCollision(BaseObject object1, BaseObject object2, float left1, float top1, float right1, float bottom1, float left2, float top2, float right2, float bottom2)
	{
		boolean kq = false;
		
		float blrtp1 = Mesh.convertPointX(left1);
		float blrty1 = Mesh.convertPointX(right1);
		
		float bltp1 = Mesh.convertPointY(bottom1);
		float blty1 = Mesh.convertPointY(top1);
		
		float blrtp2 = Mesh.convertPointX(left2);
		float blrty2 = Mesh.convertPointX(right2);
		
		float bltp2 = Mesh.convertPointY(bottom2);
		float blty2 = Mesh.convertPointY(top2);
		
		object1X2 = object1.getRealXVert() + object1.getWidthVert() * object1.getScaleX() - blrty1;
		object2X2 = object2.getRealXVert() + object2.getWidthVert() * object2.getScaleX()  - blrty2;
		
		boolean d = (object1.getRealXVert() + blrtp1 >= object2.getRealXVert() + blrtp2 && object1.getRealXVert() + blrtp1 <= object2X2) 
				 || (object1X2 >= object2.getRealXVert() + blrtp2 && object1X2 <= object2X2) 
				 || (object1.getRealXVert() + blrtp1 <= object2.getRealXVert() + blrtp2 && object1X2 >= object2X2) ;
		
		if(!d)
		{
			return false;
		}

		object1Y2 = object1.getRealYVert() - object1.getHeightVert() * object1.getScaleY() + bltp1;
		object2Y2 = object2.getRealYVert() - object2.getHeightVert() * object2.getScaleY() + bltp2;
		
		boolean c = (object1.getRealYVert() - blty1 <= object2.getRealYVert() - blty2 && object1.getRealYVert() - blty1 >= object2Y2) 
				|| (object1Y2 <= object2.getRealYVert() - blty2 && object1Y2 >= object2Y2) 
				|| (object1.getRealYVert() - blty1 >= object2.getRealYVert() - blty2 && object1Y2 <= object2Y2);

		if(c)
		{
			kq = true;
		}
		
		return kq;
	}
}
