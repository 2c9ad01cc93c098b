/*
 * Draws the triangle batch with the shadow shaders. Each vertex is five floats: x, y, u, v and
 * opacity. Uniforms carry the sprite and background texture units, a background rectangle and the
 * shadow RGB. SceneRenderer replaces shadowParams and shadowBounds when the frame changes, and
 * draw reads them on every call.
 */
package com.talrilia.dunder2d.render.batch;

import static android.opengl.GLES20.*;

import android.content.Context;

import com.talrilia.dunder2d.R;
import com.talrilia.dunder2d.k.color.Color;

import java.nio.Buffer;

public final class ShadowProgram extends ShaderProgram {
	
	
	private final int positionLocation;
	private final int spriteCoordLocation;
	private final int opacityLocation;
	
	private final int spriteUnit, spriteUnitLocation;
	private final int backgroundUnit, backgroundUnitLocation;
	private final int backgroundSizeLocation;
	private final int shadowColorLocation;
	
	Color shadowParams;
	UvRect shadowBounds;
	
	
	public ShadowProgram(Context context, MeshBuilder mesh,
			int spriteTextureUnit, int shadowTextureUnit,
			Color shadowColor, UvRect shadowRect) {
		super(context, R.raw.shadow_vs, R.raw.shadow_fs, mesh);
		spriteUnit = spriteTextureUnit;
		backgroundUnit = shadowTextureUnit;
		spriteUnitLocation = this.getUniformLocation("uSpriteTextureUnit");
		backgroundUnitLocation = this.getUniformLocation("uBackgroundTextureUnit");
		backgroundSizeLocation = this.getUniformLocation("uBackgroundTextureDimensions");
		shadowColorLocation = this.getUniformLocation("uShadowColor");
		
		positionLocation = this.getAttribLocation("aPosition");
		spriteCoordLocation = this.getAttribLocation("aSpriteTextureCoordinates");
		opacityLocation = this.getAttribLocation("aOpacity");
		
		shadowParams = shadowColor;
		shadowBounds = shadowRect;
	}
	
	
	@Override
	public final void draw() {
		uploadBuffers();
		// Only the red, green and blue fields are sent, as a vec3.
		glUniform3f(shadowColorLocation,
				shadowParams.red, shadowParams.green, shadowParams.blue);
		glUniform1i(spriteUnitLocation, spriteUnit);
		glUniform1i(backgroundUnitLocation, backgroundUnit);
		// The rectangle goes as one vec4 in left, bottom, right, top order.
		glUniform4f(backgroundSizeLocation,
				shadowBounds.left, shadowBounds.bottom,
				shadowBounds.right, shadowBounds.top);
		
		int DATA_SIZE = 4;
		int FLOAT_SIZE = 5;
		int POSITION_SIZE = 2;
		int TEXTURE_SIZE = 2;
		int OPACITY_SIZE = 1;
		
		// DATA_SIZE is bytes per float and FLOAT_SIZE is floats per vertex, so the stride is 5 × 4
		// = 20 bytes.
		int STRIDE = FLOAT_SIZE * DATA_SIZE;
		int OFFSET = 0;
		
		((Buffer) vertexBuffer).position(OFFSET);
		glVertexAttribPointer(positionLocation, POSITION_SIZE, GL_FLOAT,
				false, STRIDE, vertexBuffer);
		
		// Positions count floats, not bytes: position 2 is byte 8 for the UVs, and position 4 is
		// byte 16 for opacity.
		OFFSET += POSITION_SIZE;
		((Buffer) vertexBuffer).position(OFFSET);
		glVertexAttribPointer(spriteCoordLocation, TEXTURE_SIZE, GL_FLOAT,
				false, STRIDE, vertexBuffer);
		
		OFFSET += TEXTURE_SIZE;
		((Buffer) vertexBuffer).position(OFFSET);
		glVertexAttribPointer(opacityLocation, OPACITY_SIZE, GL_FLOAT,
				false, STRIDE, vertexBuffer);
		
		glEnableVertexAttribArray(positionLocation);
		glEnableVertexAttribArray(spriteCoordLocation);
		glEnableVertexAttribArray(opacityLocation);
		
		// Indices are unsigned shorts, so only the first 65,536 vertices can be addressed.
		glDrawElements(GL_TRIANGLES, mesh.indexCount, GL_UNSIGNED_SHORT, indexBuffer);
		
		// Disabling the arrays keeps them from staying enabled with this program's pointers when
		// the next program draws.
		glDisableVertexAttribArray(positionLocation);
		glDisableVertexAttribArray(spriteCoordLocation);
		glDisableVertexAttribArray(opacityLocation);
	}
}
