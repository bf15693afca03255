/*
 * Declares a JFrame subclass with no members of its own.
 */
package com.bratanix.application.testingcomponents;

import javax.swing.JFrame;

public class SAFEAppFilter extends JFrame
{
	
}
