// Engine stand-in: jME 1.0 TextureManager. Reads an image's size with javax.imageio (cached per
// URL until clearCache); a null or unreadable URL gives the blank default texture.
package com.jme.util;

import com.jme.image.Image;
import com.jme.image.Texture;

import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class TextureManager {

	public static boolean COMPRESS_BY_DEFAULT = true;

	private static final Map<String, Image> cache = new ConcurrentHashMap<String, Image>();

	private TextureManager() {
	}

	public static Texture loadTexture(URL url, int minFilter, int magFilter) {
		Image image = url == null ? null : cache.computeIfAbsent(url.toString(), key -> read(url));
		if (image == null)
			return new Texture(new Image(64, 64), "default");
		String path = url.getPath();
		return new Texture(image, path.substring(path.lastIndexOf('/') + 1));
	}

	private static Image read(URL url) {
		try {
			java.awt.image.BufferedImage read = ImageIO.read(url);
			return read == null ? null : new Image(read.getWidth(), read.getHeight());
		} catch (IOException e) {
			return null;
		}
	}

	public static void clearCache() {
		cache.clear();
	}
}
