package com.calvivex.engine.object.particlesystem;

import com.calvivex.engine.object.baseobject.BaseObject;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Particles of one region that fly out from the point where onStart puts them, for LIFE frames,
 * pulled down by gravity points a frame each frame. A looping one then starts again.
 */
public class Explosion {
	private static final int LIFE = 20;
	private BaseObject[] particles;
	private float[] speedX, speedY;
	private boolean isLoop;
	private boolean isStart = false;
	private float gravity;
	private float startX, startY;
	private int frame;
	private Random rnd = new Random();

	public Explosion(String namecoor, String nametexture, float width, float height, boolean isLoop,
			int number, float gravity) {
		particles = new BaseObject[number];
		speedX = new float[number];
		speedY = new float[number];
		for (int i = 0; i < number; i++) {
			particles[i] = new BaseObject(0, 0, width, height, nametexture, namecoor);
		}
		this.isLoop = isLoop;
		this.gravity = gravity;
	}

	/**
	 * Centres every particle on the point x, y, in points, each with its own direction and speed.
	 */
	public void onStart(float x, float y) {
		startX = x;
		startY = y;
		frame = 0;
		isStart = true;
		for (int i = 0; i < particles.length; i++) {
			particles[i].getAttribute().setX(x - particles[i].getWidth() / 2);
			particles[i].getAttribute().setY(y + particles[i].getHeight() / 2);
			double angle = rnd.nextDouble() * 2 * Math.PI;
			float speed = 4 + rnd.nextFloat() * 6;
			speedX[i] = (float) Math.cos(angle) * speed;
			speedY[i] = (float) Math.sin(angle) * speed;
		}
	}

	public void onUpdate() {
		if (isStart) {
			for (int i = 0; i < particles.length; i++) {
				particles[i].onMoveX(speedX[i]);
				particles[i].onMoveY(speedY[i]);
				speedY[i] -= gravity;
			}
			frame++;
			if (frame >= LIFE) {
				if (isLoop) {
					onStart(startX, startY);
				} else {
					isStart = false;
				}
			}
		}
	}

	public void onRender(GL10 gl) {
		if (isStart) {
			for (int i = 0; i < particles.length; i++) {
				particles[i].onRender(gl);
			}
		}
	}
}
