/*
 * Holds one row as three immutable strings that the constructor sets once and the three getters
 * return unchanged.
 */
package fun.time;

/**
 * One saved favourite row: its ID, title and description, in the column order of the table.
 */
public class Retrieve {
	private final String id;
	private final String title;
	private final String des;

	public Retrieve(String id, String title, String des) {
		this.id = id;
		this.title = title;
		this.des = des;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDes() {
		return des;
	}
}
