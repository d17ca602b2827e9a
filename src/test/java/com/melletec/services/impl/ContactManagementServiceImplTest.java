/*
 * Stores contacts through the contact service, installed behind
 * ServiceTransactionManagementInterceptor on an in-memory datastore. It checks that a second
 * contact with an existing contact id is refused. It also checks that deleting a contact named by
 * a saved task fails, while deleting an unreferenced contact succeeds.
 */
package com.melletec.services.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.melletec.model.Contact;
import com.melletec.model.SingleRangeScanTask;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.InMemoryDatastore;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.ContactManagementService;
import com.melletec.util.ServerValidationException;

import org.junit.Test;

/**
 * Contacts kept through the contact service: the contact id stays unique, and a contact that a
 * task names cannot be deleted.
 */
public class ContactManagementServiceImplTest {

    /**
     * Each test starts the in-memory datastore and gets a freshly installed service, so the tests
     * share no service object.
     */
    private static ContactManagementService service() {
        InMemoryDatastore.start();
        return (ContactManagementService) ServiceTransactionManagementInterceptor.install(
                new ContactManagementServiceImpl(), ContactManagementService.class);
    }

    /**
     * Only the contact id and last name are filled in.
     */
    private static Contact contact(String contactId) {
        Contact contact = new Contact();
        contact.setContactId(contactId);
        contact.setLastName("Smith");
        return contact;
    }

    @Test
    public void contactIdIsUnique() throws Exception {
        ContactManagementService service = service();
        // updateContact returns the stored contact, and that returned object is the one updated
        // and deleted later.
        Contact first = service.updateContact(contact("NOC-1"));
        // saving the stored contact again with its own id passes
        first.setPhoneNumber("555");
        // Saving the same stored contact keeps its id, so the uniqueness check must not count the
        // contact against itself.
        service.updateContact(first);
        try {
            service.updateContact(contact("NOC-1"));
            fail("a second contact with the same id was stored");
        } catch (ServerValidationException expected) {
            // The exception lists the invalid values; the first one names the contactId property.
            assertEquals("contactId", expected.getInvalidValues().get(0).getPropertyName());
        }
    }

    @Test
    public void contactOfATaskIsKept() throws Exception {
        ContactManagementService service = service();
        final Contact contact = service.updateContact(contact("NOC-2"));
        // The task is saved straight through the session inside run, with no service involved, and
        // it names the stored contact.
        InMemoryDatastore.run(new Runnable() {
            public void run() {
                SingleRangeScanTask task = new SingleRangeScanTask();
                task.setName("scan");
                task.setRangeType(SingleRangeScanTask.RANGE_TYPE_IP_RANGE);
                task.setRangeStart("127.0.0.1");
                task.setRangeEnd("127.0.0.2");
                task.setContact(contact);
                Datastore.session().save(task);
            }
        });
        try {
            // The task still refers to this contact, so the delete must be refused with a
            // validation error.
            service.deleteContact(contact);
            fail("a contact named by a task was deleted");
        } catch (ServerValidationException expected) {
        }
        // A new contact that no task names is deleted without error, which shows the refusal above
        // comes from the task reference.
        service.deleteContact(service.updateContact(contact("NOC-3")));
    }
}
