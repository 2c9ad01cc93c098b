/*
 * Draws a batch with the sprite shaders. Each vertex is ten floats: three position floats, two
 * texture coordinates, four color floats and a mix value. draw uploads the mesh, points every
 * attribute into the interleaved buffer, draws indexCount indices as triangles, then disables the
 * arrays again.
 */
package com.talrilia.dunder2d.render.batch;

import static android.opengl.GLES20.*;

import android.content.Context;

import com.talrilia.dunder2d.R;

import java.nio.Buffer;

/**
 * Program for drawing sprites.
 */
public final class SpriteProgram extends ShaderProgram {
	
	
	private final int positionLocation, texCoordLocation;
	private final int colorLocation, mixLocation;
	
	private final int textureUnit;
	private final int textureUnitLocation;
	
	/* floats per vertex */
	private static final int FLOAT_SIZE = 10;
	
	/**
	 * The four sizes must add up to FLOAT_SIZE, or the stride and offsets stop matching the vertex
	 * data.
	 */
	private static final int POSITION_SIZE = 3;
	private static final int TEXTURE_SIZE = 2;
	private static final int COLOR_SIZE = 4;
	private static final int MIX_SIZE = 1;
	
	private static final int BYTES_PER_FLOAT = 4;
	/**
	 * 10 floats × 4 bytes gives 40 bytes from one vertex to the next.
	 */
	private static final int STRIDE = FLOAT_SIZE * BYTES_PER_FLOAT;
	private static final int OFFSET = 0;
	
	
	/**
	 * Locations are looked up once here, and textureUnit is sent on every draw.
	 */
	public SpriteProgram(Context context, MeshBuilder mesh, int textureUnit) {
		super(context, R.raw.sprite_vs, R.raw.sprite_fs, mesh);
		textureUnitLocation = getUniformLocation("uTextureUnit");
		positionLocation = getAttribLocation("aPosition");
		texCoordLocation = getAttribLocation("aTextureCoordinates");
		colorLocation = getAttribLocation("aColor");
		mixLocation = getAttribLocation("aMix");
		this.textureUnit = textureUnit;
	}
	
	
	@Override
	public final void draw() {
		uploadBuffers();
		// Pass texture unit to shader
		glUniform1i(textureUnitLocation, textureUnit);
		
		// Pass positions to shader
		((Buffer) vertexBuffer).position(OFFSET);
		glVertexAttribPointer(positionLocation, POSITION_SIZE, GL_FLOAT,
				false, STRIDE, vertexBuffer);
		
		// Pass texture coordinates to shader
		((Buffer) vertexBuffer).position(OFFSET + POSITION_SIZE);
		// Offsets are in floats: texture coordinates start at float 3 (byte 12), color at float 5
		// (byte 20) and mix at float 9 (byte 36).
		glVertexAttribPointer(texCoordLocation, TEXTURE_SIZE, GL_FLOAT,
				false, STRIDE, vertexBuffer);
		
		// Pass color data to shader
		((Buffer) vertexBuffer).position(OFFSET + POSITION_SIZE + TEXTURE_SIZE);
		glVertexAttribPointer(colorLocation, COLOR_SIZE, GL_FLOAT,
				false, STRIDE, vertexBuffer);
		
		// Pass mix values to shader
		((Buffer) vertexBuffer).position(OFFSET + POSITION_SIZE + TEXTURE_SIZE + COLOR_SIZE);
		glVertexAttribPointer(mixLocation, MIX_SIZE, GL_FLOAT, false, STRIDE, vertexBuffer);
		
		// Enable data declarations
		glEnableVertexAttribArray(positionLocation);
		glEnableVertexAttribArray(texCoordLocation);
		glEnableVertexAttribArray(colorLocation);
		glEnableVertexAttribArray(mixLocation);
		
		// Draw triangles
		glDrawElements(GL_TRIANGLES, mesh.indexCount, GL_UNSIGNED_SHORT, indexBuffer);
		
		// Clean up
		glDisableVertexAttribArray(positionLocation);
		// Disabling leaves no array enabled with this program's pointers for the next program.
		glDisableVertexAttribArray(texCoordLocation);
		glDisableVertexAttribArray(colorLocation);
		glDisableVertexAttribArray(mixLocation);
	}
}
