package unnamed;

/**
 * A bus direction row: its id (search results) or port key (home list), and its name.
 */
public class BusDirection {

	private Long directionId;
	private String directionName;
	private String portId;

	public Long getDirectionId() {
		return directionId;
	}

	public void setDirectionId(Long directionId) {
		this.directionId = directionId;
	}

	public String getDirectionName() {
		return directionName;
	}

	public void setDirectionName(String directionName) {
		this.directionName = directionName;
	}

	public String getPortId() {
		return portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}
}
