/*
 * Base type whose subclasses turn a given string into an altered one.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn.find.maker.wsm;

public abstract class WSMAbstract
{
    abstract public String make(String sChar);
}
