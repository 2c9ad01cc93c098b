/*
 * Applies one operation to each entity in the store that the subclass supplies, covering indices 0
 * to size - 1 of its items array. As a Completion, invoke forwards to each entity's invoke.
 * Results from update and from the check methods are discarded.
 */
package com.talrilia.dunder2d.units;

import com.talrilia.dunder2d.interpolation.Completion;
import com.talrilia.dunder2d.util.ArrayStore;

public abstract class EntityGroup< UnitType extends Entity > implements Completion {

  @Override
  public final void invoke() {
    // getUnits is read once per call, so it must return the live store; slots at or beyond size
    // are not visited.
    final ArrayStore< UnitType > units = getUnits();
    for( int i = 0; i < units.size; i++ ) {
      units.items[ i ].invoke();
    }
  }

  public final void updateAll( float deltaTime ) {
    final ArrayStore< UnitType > units = getUnits();
    for( int i = 0; i < units.size; i++ ) {
      units.items[ i ].update( deltaTime );
    }
  }

  public final void checkAllMovements( float deltaTime ) {
    final ArrayStore< UnitType > units = getUnits();
    for( int i = 0; i < units.size; i++ ) {
      units.items[ i ].checkMovement( deltaTime );
    }
  }

  /**
   * Unlike the other loops, this one is not final, so subclasses may override it.
   */
  public void checkAllStates( float deltaTime ) {
    final ArrayStore< UnitType > units = getUnits();
    for( int i = 0; i < units.size; i++ ) {
      units.items[ i ].checkState( deltaTime );
    }
  }

  public final void updateAllParts( float deltaTime ) {
    final ArrayStore< UnitType > units = getUnits();
    for( int i = 0; i < units.size; i++ ) {
      units.items[ i ].updateParts( deltaTime );
    }
  }

  public abstract ArrayStore< UnitType > getUnits();
}
