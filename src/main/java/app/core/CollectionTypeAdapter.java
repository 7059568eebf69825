/*
 * Bridges Java collections and a JSON array wrapper for a reflective mapper. convert turns any
 * Iterable into an ArrayList whose elements each pass through ObjectWriter.write. deserialize
 * first builds an empty collection that suits the declared type, then fills it by reading each
 * array element through ObjectReader.read with the declared element type.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public class CollectionTypeAdapter implements Serializer, Converter {   

	@Override
	public boolean canConvert(Class<?> clazz) {
		return Collection.class.isAssignableFrom(clazz);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object convert(Object value) {
		 // Every collection, sets included, becomes an ArrayList in the source's iteration order;
		 // a value that is not Iterable fails the cast.
		 List<Object> list  = new ArrayList<Object>();
		 for(Object o : ((Iterable<Object>) value)){
			 list.add(ObjectWriter.write(o));
		 }
		 return list;
	}

	@Override
	public Object deserialize(Object value, Type valueType) {
		// Only an exact JsonArrayWrapper is accepted; a subclass or any other value yields null,
		// and a null value throws NullPointerException at getClass.
		if(!value.getClass().equals(JsonArrayWrapper.class))
			return null;
		Class<?> rawClass = TypeUtils.toRawClass(valueType);
		JsonArrayWrapper JsonArrayWrapper = (JsonArrayWrapper) value;
		Collection<Object> collection = createCollection(rawClass, valueType);
			
		// Only a parameterized type such as List<String> can be filled; a raw type throws, after
		// the empty collection has already been created.
		if (valueType instanceof ParameterizedType) {
			Type generic = ((ParameterizedType) valueType).getActualTypeArguments()[0];
			for (int i = 0; i < JsonArrayWrapper.size(); i++) {
				Object trueValue = JsonArrayWrapper.get(i);
				Object obj = ObjectReader.read(trueValue, generic);
				collection.add(obj);
			}			
		} else {
			throw new IllegalArgumentException("Does not support the implement for generics.");
		}
		return collection;
	}

	@SuppressWarnings("unchecked")
    private static Collection<Object> createCollection(Class<?> rawClass, Type valueType) {
        Collection<Object> collection = null;
        // The checks run in a fixed order, so a declared Set or Collection gets a HashSet because
        // HashSet is assignable to both, a declared List reaches ArrayList, and a declared
        // SortedSet skips the two hash sets and gets a TreeSet.
        if (rawClass == AbstractCollection.class) {
            collection = new ArrayList<Object>();
        } else if (rawClass.isAssignableFrom(HashSet.class)) {
            collection = new HashSet<Object>();
        } else if (rawClass.isAssignableFrom(LinkedHashSet.class)) {
            collection = new LinkedHashSet<Object>();
        } else if (rawClass.isAssignableFrom(TreeSet.class)) {
            collection = new TreeSet<Object>();
        } else if (rawClass.isAssignableFrom(ArrayList.class)) {
            collection = new ArrayList<Object>();
        } else if (rawClass.isAssignableFrom(EnumSet.class)) {
            // The element class comes from the first type argument, or Object.class when there is
            // none, and EnumSet.noneOf needs it to be an enum class.
            Type elementType = valueType instanceof ParameterizedType ? ((ParameterizedType) valueType)
                    .getActualTypeArguments()[0]
                    : Object.class;
            collection = EnumSet.noneOf((Class<Enum>) elementType);
        } else {
            try {
                // Any other class, for example LinkedList, is built through its no-argument
                // constructor; an interface or a class without one ends in
                // IllegalArgumentException.
                collection = (Collection<Object>) rawClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("create instane error, class " + rawClass.getName());
            }
        }
        return collection;
    }

}
