/*
 * Grades a level result as a value plus a bonus: only the COMPLETED states have a value above 0,
 * and COMPLETED_PERFECT totals 3 + 1 = 4.
 */
package com.talrilia.snake.scene;

public  enum CompletionState {
	LOCKED			(0, 0),
	UNBEATEN		(0, 0),
	COMPLETED_OK		(1, 0),
	COMPLETED_GOOD	(2, 0),
	COMPLETED_GREAT	(3, 0),
	COMPLETED_PERFECT(3, 1),
	CUSTOM			(0, 0),
	;
	
	CompletionState(int value, int bonus) {
		this.value = value;
		this.bonus = bonus;
	}
	
	public final int value, bonus;
	
	public boolean isCompleted() {
		return (value > 0);
	}
	
	public int totalValue() {
		return value + bonus;
	}

}
