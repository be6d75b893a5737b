package fun.time;

/**
 * The saved jokes' name for a favourite row; Retrieve holds its members.
 */
public class Retriev extends Retrieve {
	public Retriev(String id, String title, String des) {
		super(id, title, des);
	}
}
