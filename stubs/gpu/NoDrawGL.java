/*
 * Stand-in for the GPU (not a real OpenGL ES): a GL10 that draws nothing and only hands out
 * texture names on glGenTextures, so that the renderer and the scenes can run off a device.
 */
package gpu;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class NoDrawGL {
	public static GL10 create() {
		final int[] next = { 1 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures")) {
						int[] names = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) {
							names[(Integer) args[2] + i] = next[0]++;
						}
					}
					return method.getReturnType() == int.class ? 0 : null;
				});
	}
}
