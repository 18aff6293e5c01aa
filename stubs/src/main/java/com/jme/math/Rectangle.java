// Engine stand-in: jME 1.0 Rectangle given by three corners a, b, c.
package com.jme.math;

public class Rectangle {

	public final Vector3f a, b, c;

	public Rectangle(Vector3f a, Vector3f b, Vector3f c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}
}
