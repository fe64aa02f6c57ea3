// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder, written for this project: packs images with a split-the-free-space tree.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, T> {
	private final int atlasBorderSpacing;
	private final int sourceSpacing;
	private final int sourcePadding;

	/**
	 * @param atlasBorderSpacing free pixels along the atlas edges
	 * @param sourceSpacing free pixels between neighbouring images
	 * @param sourcePadding pixels kept free around each image
	 */
	public BlackPawnTextureAtlasBuilder(final int atlasBorderSpacing, final int sourceSpacing, final int sourcePadding) {
		this.atlasBorderSpacing = atlasBorderSpacing;
		this.sourceSpacing = sourceSpacing;
		this.sourcePadding = sourcePadding;
	}

	@Override
	public void build(final T textureAtlas, final List<S> sources) throws TextureAtlasBuilderException {
		// Largest images first: they are the hardest to place.
		final List<S> order = new ArrayList<S>(sources);
		order.sort((a, b) -> {
			final int bySide = Integer.compare(longestSide(b), longestSide(a));
			return bySide != 0 ? bySide : Integer.compare(area(b), area(a));
		});
		// The spacing is added to every cell and to the free area, so it only ends up between images.
		final Node root = new Node(this.atlasBorderSpacing, this.atlasBorderSpacing,
				textureAtlas.getWidth() - 2 * this.atlasBorderSpacing + this.sourceSpacing,
				textureAtlas.getHeight() - 2 * this.atlasBorderSpacing + this.sourceSpacing);
		for (final S source : order) {
			final int cellWidth = source.getTextureWidth() + 2 * this.sourcePadding + this.sourceSpacing;
			final int cellHeight = source.getTextureHeight() + 2 * this.sourcePadding + this.sourceSpacing;
			final Node cell = root.insert(cellWidth, cellHeight);
			if (cell == null) {
				throw new TextureAtlasBuilderException("No room for " + source + " in the " + textureAtlas.getWidth() + "x"
						+ textureAtlas.getHeight() + " atlas with " + sources.size() + " images");
			}
		}
	}

	private static int longestSide(final IBitmapTextureAtlasSource source) {
		return Math.max(source.getTextureWidth(), source.getTextureHeight());
	}

	private static int area(final IBitmapTextureAtlasSource source) {
		return source.getTextureWidth() * source.getTextureHeight();
	}

	/**
	 * A free rectangle; once used for a cell it is split into the cell and what is left right of
	 * or below it.
	 */
	private static final class Node {
		final int x;
		final int y;
		final int width;
		final int height;
		Node first;
		Node second;
		boolean used;

		Node(final int x, final int y, final int width, final int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		Node insert(final int w, final int h) {
			if (this.first != null) {
				final Node placed = this.first.insert(w, h);
				return placed != null ? placed : this.second.insert(w, h);
			}
			if (this.used || w > this.width || h > this.height) {
				return null;
			}
			if (w == this.width && h == this.height) {
				this.used = true;
				return this;
			}
			if (this.width - w > this.height - h) {
				this.first = new Node(this.x, this.y, w, this.height);
				this.second = new Node(this.x + w, this.y, this.width - w, this.height);
			} else {
				this.first = new Node(this.x, this.y, this.width, h);
				this.second = new Node(this.x, this.y + h, this.width, this.height - h);
			}
			return this.first.insert(w, h);
		}
	}
}
