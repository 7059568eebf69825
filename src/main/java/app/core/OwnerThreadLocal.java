/*
 * Thread-local whose value starts as null on each thread, which ReflectiveBean.toString reads as
 * not currently describing itself.
 */
package app.core;

class OwnerThreadLocal extends ThreadLocal {
    final ReflectiveBean owner;

    OwnerThreadLocal(ReflectiveBean bean) {
        owner = bean;
    }

    protected Object initialValue() {
        return createValue();
    }

    protected ReflectiveBean createValue() {
        return null;
    }
}
