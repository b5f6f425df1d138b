// Stand-in for the AWS SDK's DynamoDBMapperConfig, with the server kept in the process.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

public class DynamoDBMapperConfig {

    /** The in-process store is always consistent, so both read modes behave alike. */
    public enum ConsistentReads { EVENTUAL, CONSISTENT }

    /** UPDATE writes the modelled attributes and keeps the others; CLOBBER replaces the whole item. */
    public enum SaveBehavior { UPDATE, CLOBBER }

    private final SaveBehavior saveBehavior;

    public DynamoDBMapperConfig(ConsistentReads consistentReads) {
        this.saveBehavior = SaveBehavior.UPDATE;
    }

    public DynamoDBMapperConfig(SaveBehavior saveBehavior) {
        this.saveBehavior = saveBehavior;
    }

    public SaveBehavior getSaveBehavior() {
        return saveBehavior;
    }
}
