/*
 * Base for the GL programs. The constructor compiles the vertex and fragment shaders named by raw
 * resource ids, links them, and allocates direct buffers sized to the mesh arrays. Subclasses look
 * up locations through the helpers, and each draw calls uploadBuffers before pointing attributes
 * into vertexBuffer. Construction makes GL calls, so it needs a current GL context.
 */
package com.talrilia.dunder2d.render.batch;

import static android.opengl.GLES20.*;

import android.content.Context;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public abstract class ShaderProgram
{

	public abstract void draw();
	
	ShaderProgram(final Context context, int vertexShader, int fragmentShader, MeshBuilder mesh)
	{
		super();
		// create shader program
		int program = glCreateProgram();
		
		// load shader scripts and compile
		final int vs = ShaderLoader.compileShader(GL_VERTEX_SHADER, context, vertexShader);
		final int fs = ShaderLoader.compileShader(GL_FRAGMENT_SHADER, context, fragmentShader);
		this.program = program;
		
		// link individual shaders to program
		glAttachShader(program, vs);
		glAttachShader(program, fs);
		glLinkProgram(program);
		
		// allocate buffers sized to the mesh arrays
		this.mesh = mesh;
		vertexBuffer = Buffers.allocFloatBuffer(mesh.vertices.length);
		indexBuffer = Buffers.allocShortBuffer(mesh.indices.length);
	}
	
	final int program;
	final MeshBuilder mesh;
	FloatBuffer vertexBuffer;
	ShortBuffer indexBuffer;
	
	final int getAttribLocation(final String name)
	{
		return glGetAttribLocation(program, name);
	}
	
	final int getUniformLocation(final String name)
	{
		return glGetUniformLocation(program, name);
	}
	
	/**
	 * The buffers grow when the mesh arrays outgrow them and never shrink. The whole arrays are
	 * copied every time, whatever indexCount is.
	 */
	final void uploadBuffers()
	{
		if (vertexBuffer.capacity() < mesh.vertices.length)
		{
			vertexBuffer.capacity();
			vertexBuffer = Buffers.allocFloatBuffer(mesh.vertices.length);
		}
		if (indexBuffer.capacity() < mesh.indices.length)
		{
			indexBuffer.capacity();
			indexBuffer = Buffers.allocShortBuffer(mesh.indices.length);
		}
		// Rewinding to 0 after put makes GL read from the first element. The Buffer cast avoids
		// binding to the newer JDK position overrides.
		FloatBuffer vb = vertexBuffer;
		((Buffer) vb).position(0);
		vb.put(mesh.vertices);
		((Buffer) vb).position(0);
		ShortBuffer ib = indexBuffer;
		((Buffer) ib).position(0);
		ib.put(mesh.indices);
		((Buffer) ib).position(0);
	}
	
}
