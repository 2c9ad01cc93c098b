/*
 * Reads shader source from a raw resource and compiles it. A failed compile is logged with the
 * driver's info log instead of thrown, and the shader id is returned either way.
 */
package com.talrilia.dunder2d.render.batch;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class ShaderLoader {
	
	private static final String TAG = ShaderLoader.class.getSimpleName();
	
	
	/**
	 * Static helpers only; the private constructor prevents instances.
	 */
	private ShaderLoader() {
		super();
	}
	
	static int compileShader(final int type,
			final Context context, final int shaderScriptId) {
		int id = glCreateShader(type);
			{	final String source = readRawSource(context, shaderScriptId);
			    glShaderSource(id, source);
			    glCompileShader(id);
			    
			    {	final int[] compileStatus = new int[]{0};
			    	glGetShaderiv(id, GL_COMPILE_STATUS, compileStatus, 0);
			    	
			    	if (compileStatus[0] != GL_TRUE) {
			    		// the error text is built and logged
			    		Log.e(TAG, new StringBuilder("Shader error: ").append(glGetShaderInfoLog(id)).toString());
			    	}
			    }
		    }
		return id;
	}

	/**
	 * readLine strips line ends, so each line gets '\n' back. Without it, a // comment would
	 * swallow the rest of the source and directives would run together.
	 */
	private static String readRawSource(Context context, int resourceId) {
		BufferedReader reader = null;
	        try {
	            reader = new BufferedReader(new InputStreamReader(
	                    context.getResources().openRawResource(resourceId)));
	            StringBuilder body = new StringBuilder();
	            String nextLine;
	            while ((nextLine = reader.readLine()) != null) {
	                body.append(nextLine).append('\n');
	            }
	            return body.toString();
	        } catch (Exception e) {
	            throw new RuntimeException("Loading failed");
	        } finally {
	            // A failure to close is ignored, so it never hides the result or an earlier
	            // exception.
	            if (reader != null) {
	                try {
	                    reader.close();
	                } catch (IOException e) { }
	            }
	        }
	}

}
