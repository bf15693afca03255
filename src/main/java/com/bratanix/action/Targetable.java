package com.bratanix.action;

/**
 * Define a class of object with commands 
 * that have target parameter. 
 */
public interface Targetable
{
	/**
	 * Run the Command associated with comd.
	 * @param comd - The command we want to perform.
	 * @param target - Parameter for the Command.
	 * @return true if command was fully executed.
	 */
	public boolean doCommand(Object comd, Object target);
	
	/**
	 * Check if a command is supported.
	 * @param comd - The command we want to check.
	 * @return true if command exists in us.
	 */
	public boolean hasCommand(Object comd);

	/**
	 * Get the command list.
	 * @return command list
	 */
	public Object[] getCommands();
 }
