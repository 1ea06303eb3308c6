/*
 * Holds a 2D position stored in vert units. The Vert accessors read and write it raw, and the
 * other accessors convert through Mesh on every get and set, so callers can work in point units.
 */
package com.calvivex.engine.basesystem.object;

import com.calvivex.engine.mesh.Mesh;

public class Attribute 
{
	//tọa độ x ,y dạng vert
	private float x, y;
	
	public Attribute(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
	public float getXVert() 
	{
		return x;
	}

	public void setXVert(float x) 
	{
		this.x = x;
	}

	public float getYVert() 
	{
		return y;
	}

	public void setYVert(float y) 
	{
		this.y = y;
	}

	public float getX() 
	{
		return Mesh.convertToPointX(x);
	}

	public void setX(float x) 
	{
		this.x = Mesh.convertToVertX(x);
	}

	public float getY() 
	{
		return Mesh.convertToPointY(y);
	}

	public void setY(float y) 
	{
		this.y = Mesh.convertToVertY(y);
	}
	
	/**
	 * Adds the argument after converting it with Mesh.convertPointX/Y, not with the convertToVert
	 * methods that setX and setY use.
	 */
	public void plusY(float y)
	{
		this.y += Mesh.convertPointY(y);
	}
	
	public void plusX(float x) 
	{
		this.x += Mesh.convertPointX(x);
	}
}
