/*
 * Shows a non-negative integer as a row of digit images, one InterfaceObject per slot. Each slot's
 * coordinate name is built as prefix + digit + suffix, and onUpdate recomputes every digit before
 * the next onRender.
 */
package com.calvivex.engine.object.baseobject;

import com.calvivex.engine.object.interfaceobject.InterfaceObject;

import javax.microedition.khronos.opengles.GL10;

public class BaseScore {
	private InterfaceObject[] score;
	private int[] bufferScore;
	private int countNumber;
	private String namebf;
	private String nameaf;

	public BaseScore(int number, String name, String namea, float spacex,
			float xstart, float ystart, float width, float height,
			String namebc) {
		score = new InterfaceObject[number];
		countNumber = number;
		bufferScore = new int[number];
		namebf = name;
		nameaf = namea;

		for (int i = 0; i < number; i++) {
			// Slots step right by width + spacex and all start on digit 0.
			score[i] = new InterfaceObject(xstart + i * width + i * spacex, ystart, width,
					height, namebc, namebf + 0 + nameaf);
		}
	}

	public void onRender(GL10 gl) {
		for (int i = 0; i < countNumber; i++) {
			score[i].onRender(gl);
		}
	}

	/**
	 * Example with 4 slots and 1234: 1234 / 1000 = 1, 1234 % 1000 / 100 = 2, 1234 % 100 / 10 = 3,
	 * 1234 % 10 = 4. The first slot is not reduced modulo, so 12345 puts 12 there.
	 */
	public void onUpdate(int number) {

		bufferScore[0] = number / onMath(countNumber);
		score[0].setTexture(namebf + bufferScore[0] + nameaf);

		for (int i = 1; i <= countNumber - 2; i++) {

			bufferScore[i] = number % onMath(countNumber - i + 1)
					/ onMath(countNumber - i);

			score[i].setTexture(namebf + bufferScore[i] + nameaf);
		}

		bufferScore[countNumber - 1] = number % 10;
		score[countNumber - 1].setTexture(namebf + bufferScore[countNumber - 1]
				+ nameaf);
	}

	/**
	 * Returns 10 to the power number - 1 when number is 2 or more, and 10 for anything smaller.
	 */
	private int onMath(int number) {
		int power = 10;
		for (int i = 0; i <= number - 3; i++) {
			power *= 10;
		}
		return power;
	}

	public void plusY(float y) {
		for (int i = 0; i < countNumber; i++) {
			score[i].getAttribute().plusY(y);
		}
	}
}
