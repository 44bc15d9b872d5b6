/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package tr.org.velnovex;

public class BaseData {

}
