/*
 * An empty final class that declares no fields, methods or behaviour.
 */
package unnamed;

public final class ApiModelOutline0 {
}
