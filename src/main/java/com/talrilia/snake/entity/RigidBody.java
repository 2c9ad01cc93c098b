/*
 * Joins HasBody and PhysicsBody into one type, with no members of its own.
 */
package com.talrilia.snake.entity;

public interface RigidBody extends HasBody, PhysicsBody {
}
