// Stand-in for libGDX's ImmediateModeRenderer (2011 API, a class then): collects coloured
// vertices and, at end(), fills triangles or draws a line strip in the projection that the last
// SpriteBatch loaded, as GL 1.x's fixed matrices did. A triangle whose vertices take two colours
// gets their gradient; one with three different colours is filled with their mean.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Java2DGL;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class ImmediateModeRenderer {
	private int primitiveType;
	private final List<Point2D> points = new ArrayList<Point2D>();
	private final List<Color> colors = new ArrayList<Color>();
	private Color color = Color.WHITE;

	public void begin(int primitiveType) {
		this.primitiveType = primitiveType;
		points.clear();
		colors.clear();
	}

	public void color(float r, float g, float b, float a) {
		color = new Color(Java2DGL.clamp(r), Java2DGL.clamp(g), Java2DGL.clamp(b), Java2DGL.clamp(a));
	}

	public void vertex(float x, float y, float z) {
		points.add(new Point2D.Float(x, y));
		colors.add(color);
	}

	/** Java2D holds no native buffers to free. */
	public void dispose() {
	}

	public void end() {
		Java2DGL gl = (Java2DGL) Gdx.gl;
		if (gl.graphics == null || points.isEmpty()) return;
		List<Point2D> pixels = new ArrayList<Point2D>();
		for (Point2D point : points) pixels.add(gl.projection.transform(point, null));
		gl.graphics.setComposite(AlphaComposite.SrcOver);
		Path2D.Float path = new Path2D.Float();
		if (primitiveType == GL10.GL_LINE_STRIP) {
			path.moveTo(pixels.get(0).getX(), pixels.get(0).getY());
			for (Point2D pixel : pixels) path.lineTo(pixel.getX(), pixel.getY());
			gl.graphics.setColor(colors.get(0));
			gl.graphics.setStroke(new BasicStroke(gl.lineWidth));
			gl.graphics.draw(path);
		} else if (primitiveType == GL10.GL_TRIANGLES) {
			for (int i = 0; i + 2 < pixels.size(); i += 3) {
				path.reset();
				path.moveTo(pixels.get(i).getX(), pixels.get(i).getY());
				path.lineTo(pixels.get(i + 1).getX(), pixels.get(i + 1).getY());
				path.lineTo(pixels.get(i + 2).getX(), pixels.get(i + 2).getY());
				path.closePath();
				gl.graphics.setPaint(paint(pixels.subList(i, i + 3), colors.subList(i, i + 3)));
				gl.graphics.fill(path);
			}
		}
	}

	private static Paint paint(List<Point2D> corners, List<Color> cornerColors) {
		for (int odd = 0; odd < 3; odd++) {
			Color first = cornerColors.get((odd + 1) % 3);
			if (!first.equals(cornerColors.get((odd + 2) % 3))) continue;
			if (first.equals(cornerColors.get(odd))) return first;
			// The odd corner's colour runs to the edge between the two others.
			Point2D a = corners.get((odd + 1) % 3), b = corners.get((odd + 2) % 3), c = corners.get(odd);
			double dx = b.getX() - a.getX(), dy = b.getY() - a.getY();
			double t = ((c.getX() - a.getX()) * dx + (c.getY() - a.getY()) * dy) / (dx * dx + dy * dy);
			Point2D foot = new Point2D.Double(a.getX() + t * dx, a.getY() + t * dy);
			return new GradientPaint(foot, first, c, cornerColors.get(odd));
		}
		int r = 0, g = 0, b = 0, a = 0;
		for (Color corner : cornerColors) {
			r += corner.getRed();
			g += corner.getGreen();
			b += corner.getBlue();
			a += corner.getAlpha();
		}
		return new Color(r / 3, g / 3, b / 3, a / 3);
	}
}
