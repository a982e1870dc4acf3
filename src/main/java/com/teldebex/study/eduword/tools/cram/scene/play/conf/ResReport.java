/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.conf;

public class ResReport {
}
