package unnamed;

// High1ResortApplication only declares a field of this type and uses none of its members, so it has none.
public class Constants {
}
