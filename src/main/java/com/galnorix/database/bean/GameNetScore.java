/*
 * Plain holder for one myGame_net_score row. Each field matches the column of the same name that
 * DbFactory creates, score and say being text like their TEXT columns. It is the myGame_step row
 * plus name, and it has nothing beyond getters and setters.
 */
package com.galnorix.database.bean;

/** A row of the myGame_net_score table. */
public class GameNetScore {
	private int stepId;
	private String name;
	private int level;
	private String srcMap;
	private String score;
	private String say;

	public int getStepId() {
		return stepId;
	}

	public void setStepId(int stepId) {
		this.stepId = stepId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getSrcMap() {
		return srcMap;
	}

	public void setSrcMap(String srcMap) {
		this.srcMap = srcMap;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getSay() {
		return say;
	}

	public void setSay(String say) {
		this.say = say;
	}
}
